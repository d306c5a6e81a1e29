// Stand-in for Firebase Analytics (no server): keeps the events it is given, in order, and logs them.
// The first getInstance also makes the process's Firebase app (d.g.d.g_2) with the app's context.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import d.g.d.g_2;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    /** Names of the events logged so far. */
    public final List<String> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            g_2.initializeApp(context);
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            events.add(name);
        }
        Log.i("FirebaseAnalytics", "Logging event: " + name + " " + params);
    }

    /** The shrunk name of logEvent. */
    public void a(String name, Bundle params) {
        logEvent(name, params);
    }
}
