/*
 * Thin wrappers over Firebase Analytics logging and StringBuilder chaining, used to build
 * analytics event names and file paths.
 */
package app.common.helper.util;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Small helpers shared by the screens and the ad listeners.
 */
public class AppUtils {

    /** Logs an analytics event that carries no parameters. */
    public static void logEvent(FirebaseAnalytics analytics, String name) {
        // An empty Bundle is passed rather than null, so the event always goes out with zero
        // parameters.
        analytics.logEvent(name, new Bundle());
    }

    /** A builder that starts with both texts, so the caller can append the rest. */
    public static StringBuilder textBuilder(String first, String second) {
        // For example, textBuilder("ab", "cd") holds "abcd".
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder messageBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends the separator and the name to the given start of a path. */
    public static String joinPath(StringBuilder start, String separator, String name) {
        // The caller's builder is changed in place, so it keeps the appended text afterwards.
        return start.append(separator).append(name).toString();
    }
}
