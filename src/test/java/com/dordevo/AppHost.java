/*
 * Holds the static setup that tests share: the external storage mapped onto a folder, the media
 * provider, the granted storage permissions, per-file MediaPlayer info and activity launching.
 * useStorage must run after the test files exist, because it scans them once for video durations.
 * start and follow take activities through Robolectric's full create-start-resume cycle. idleUntil
 * is how tests wait for asynchronous loads, and visibleTexts reads what is on screen.
 */
package com.dordevo;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import media.MediaStoreProvider;

/**
 * The host's part of a run under Robolectric, shared by the start and the tests: the emulated external
 * storage over a folder, the MediaStore stand-in, the storage permission a user grants, media info for
 * MediaPlayer from each video file, and starting activities the way the system would.
 */
public final class AppHost {
    private AppHost() {
    }

    /** Serves the folder as the external storage through the MediaStore stand-in, with storage access granted. */
    public static void useStorage(File folder) {
        // Both storage roots point at the folder, so paths from either Environment call resolve
        // into it.
        ShadowEnvironment.setExternalStorageDirectory(folder.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(folder.toPath());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted up front, so the activity's storage checks pass without a
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        addVideoInfo(folder);
    }

    private static void addVideoInfo(File dir) {
        File[] children = dir.listFiles();
        // listFiles returns null for a non-directory or on an I/O error; that branch is skipped.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                addVideoInfo(child);
            } else {
                long duration = MediaStoreProvider.videoDurationMs(child);
                // Only files with a positive duration get media info; images are left out.
                if (duration > 0) {
                    // The info carries the duration in milliseconds with no preparation delay. It
                    // is registered under both the plain path and the file Uri, so either way of
                    // opening the file finds it.
                    ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo((int) duration, 0);
                    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(child.getAbsolutePath()), info);
                    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(child)), info);
                }
            }
        }
    }

    /** Creates, starts and resumes the activity the intent names, as the system would. */
    public static Activity start(Intent intent) {
        try {
            // The intent must name a component. The class is loaded by name and checked to be an
            // Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // The checked exception is wrapped, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity that the given one asked for last, or returns null when it asked for none. */
    public static Activity follow(Activity from) {
        // getNextStartedActivity consumes the intent, so repeated calls walk through the launches
        // in order.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : start(next);
    }

    /** Runs the main looper, letting background work finish, until the condition holds or 10 s pass. */
    public static boolean idleUntil(BooleanSupplier condition) {
        // The deadline uses wall-clock time, since the main looper's clock only moves when idled.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // idle runs every task due on the main looper, including results that background
            // threads have posted.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // The real 20 ms sleep gives background threads time to make progress between
                // checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and the wait reports failure instead of
                // swallowing the interrupt.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The texts of the visible text views under the view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so whole hidden subtrees
        // are skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty text views are skipped, which is why tiles without a badge contribute nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
