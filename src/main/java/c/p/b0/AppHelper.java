/*
 * Stateless static helpers called by the activities and fragments: network and store intents,
 * media type and MIME lookup by extension, MediaStore URI lookup and deletion, toasts, and
 * background work. Item helpers read only the Event's path, isVideo and mediaId. runInBackground
 * is how other classes move blocking work off the UI thread, and showToast is how such work
 * reports back.
 */
package c.p.b0;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.dordevo.R;

import app.data.Event;
import app.listener.LoadCallback;

import java.io.File;
import java.util.Locale;

/**
 * The app's own helper: store links, media types and URIs, file deletion and background work.
 */
public class AppHelper {

    /** Ads are only requested while a network is connected. */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Opens the app's store page, or its web page when no store app answers. */
    public static void openStorePage(Activity activity) {
        String pkg = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            // Reached only when no app handles the store scheme; the same package is then opened
            // as a web page.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    /** Shares the app's store link. */
    public static void shareApp(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser lets the user pick the target app every time.
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_app)));
    }

    /** The media type of a still image from its path: 4 for GIF, 8 for SVG, 1 for any other image. */
    public static int mediaTypeOf(String path) {
        // Locale.ROOT makes ".GIF" match too and avoids locale-specific case rules.
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".gif")) {
            return 4;
        }
        if (lower.endsWith(".svg")) {
            return 8;
        }
        // Any path not ending in .gif or .svg gives 1, whatever its real type.
        return 1;
    }

    /** The item's MIME type from its extension; "video/*" or "image/*" when the extension is unknown. */
    public static String mimeType(Event item, Activity activity) {
        // The extension comes from a file URI of the path and is lowercased. If it is empty or
        // unknown, the lookup returns null and the fallback below applies.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(item.path)).toString()).toLowerCase(Locale.ROOT));
        if (type == null) {
            type = item.isVideo ? "video/*" : "image/*";
        }
        return type;
    }

    /** The item's content URI, from its MediaStore id. */
    public static Uri getContentUri(Event item, Activity activity) {
        return contentUri(item, item.mediaId);
    }

    private static Uri contentUri(Event item, long id) {
        // The collection is chosen by isVideo, so the id must come from the matching MediaStore
        // table.
        return ContentUris.withAppendedId(item.isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    /** The item's content URI when MediaStore still holds a row for its file, else null. */
    public static Uri findContentUri(Event item, Activity activity) {
        // Matches the exact path in the DATA column; try-with-resources closes the cursor on every
        // return.
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Files.FileColumns._ID}, MediaStore.Files.FileColumns.DATA + "=?", new String[]{item.path}, null)) {
            // No cursor or no rows both mean the file is not indexed.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            // Only the first matching row's id is used.
            return contentUri(item, cursor.getLong(0));
        }
    }

    /** Shows a short toast; safe to call from a background thread. */
    public static void showToast(Activity activity, String message) {
        // Posting to the UI thread lets background tasks report without a crash.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Deletes the item's file and its MediaStore row; true when the file is gone. */
    public static boolean deleteMedia(Event item, Context context) {
        File file = new File(item.path);
        // A failed delete still counts as success if the file is already absent, e.g. one removed
        // earlier.
        boolean deleted = file.delete() || !file.exists();
        // The MediaStore row is removed whatever the file result was.
        context.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                MediaStore.Files.FileColumns.DATA + "=?", new String[]{item.path});
        return deleted;
    }

    /** Runs the callback on a background thread. */
    public static void runInBackground(LoadCallback callback) {
        // Runs on AsyncTask's shared pool, so tasks may run in parallel and nothing reports
        // completion back to the caller.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                callback.execute();
            }
        });
    }
}
