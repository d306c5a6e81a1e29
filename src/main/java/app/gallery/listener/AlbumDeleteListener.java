/*
 * Runs when the delete dialog is confirmed and removes the checked media in the shared
 * AlbumMediaLoadTask.items list, skipping header rows. From API 30 it turns each selected item
 * into a content URI through AppHelper.findContentUri and launches a MediaStore delete request for
 * result, so the removal and any follow-up happen in the activity's result handling. Below API 30
 * it deletes each file that still exists through AppHelper.deleteMedia, then raises the
 * PrefsHelper refresh flags and calls the activity's onResume.
 */
package app.gallery.listener;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.dordevo.Activity.Act_AlbumMedia;

import app.data.Event;
import app.media.AlbumMediaLoadTask;
import app.ui.PrefsHelper;
import c.p.b0.AppHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Deletes items that have isHeader clear and isChecked set, then closes the dialog on every path.
 */
public class AlbumDeleteListener implements DialogInterface.OnClickListener {

    public final Act_AlbumMedia media;

    public AlbumDeleteListener(final Act_AlbumMedia act_albummedia) {
        this.media = act_albummedia;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        this.media.binding.progressLayer.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= 30) {
            ArrayList<Event> items = AlbumMediaLoadTask.items;
            ArrayList<Uri> uris = new ArrayList<>();
            // The selection is gathered first, so the URI lookups below work on a fixed list of
            // items.
            ArrayList<Event> selected = new ArrayList<>();
            for (int j = 0; j < items.size(); j++) {
                if (!items.get(j).isHeader && items.get(j).isChecked) {
                    selected.add(items.get(j));
                }
            }
            for (Event event : selected) {
                Uri uri = AppHelper.findContentUri(event, media.activity);
                // Items with no matching content URI are left out of the request without notice.
                if (uri != null) {
                    uris.add(uri);
                }
            }
            if (Build.VERSION.SDK_INT >= 30) {
                PendingIntent intent = MediaStore.createDeleteRequest(media.activity.getContentResolver(), uris);
                try {
                    // 1058: request code of the system delete confirmation
                    media.activity.startIntentSenderForResult(intent.getIntentSender(), 1058, null, 0, 0, 0);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        } else {
            ArrayList<Event> items = AlbumMediaLoadTask.items;
            Activity activity = media.activity;
            for (int j = 0; j < items.size(); j++) {
                if (!items.get(j).isHeader && items.get(j).isChecked) {
                    // Items whose file is missing are skipped.
                    File file = new File(items.get(j).path);
                    if (file.exists()) {
                        try {
                            AppHelper.deleteMedia(items.get(j), activity);
                        } catch (Exception e) {
                            // A failing item is only printed, and the loop goes on with the rest
                            // of the selection.
                            e.printStackTrace();
                        }
                    }
                }
            }
            PrefsHelper.refreshNeeded = PrefsHelper.mediaDirty = true;
            media.onResume();
        }
        dialogInterface.dismiss();
    }
}
