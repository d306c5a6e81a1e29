/*
 * Handles confirmation of deleting the item the preview currently shows. Nothing is deleted when
 * there is no current item or its path is a directory. On Android 11 and later it asks MediaStore
 * for a system delete request for the item's content URI and starts it for a result, so the user
 * confirms in a system dialog. On older releases it records the path in the activity's
 * deletedPaths and passes a PreviewCheckTask to AppHelper.runInBackground. The dialog is dismissed
 * on every path.
 */
package app.preview;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.dordevo.Preview.Act_Preview;

import app.data.Event;

import java.io.File;
import java.util.ArrayList;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final Act_Preview activity;
    public DeleteConfirmListener(Act_Preview activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Event currentMedia = activity.getCurrentMedia();
        if (currentMedia != null) {

            final String mediaPath = currentMedia.path;
            boolean isFile = !(new File(mediaPath).isDirectory());
            if (isFile) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    // on Android 11+ the system asks the user to confirm the deletion
                    ArrayList<Uri> uriList = new ArrayList<>();
                    // If no content URI is found, the list stays empty and the delete request is
                    // still made with it.
                    Uri deleteUri = c.p.b0.AppHelper.findContentUri(currentMedia, activity);
                    if (deleteUri != null)
                        uriList.add(deleteUri);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        PendingIntent pi = MediaStore.createDeleteRequest(activity.getContentResolver(), uriList);
                        try {
                            // The outcome comes back to the activity with request code 1058; a
                            // send failure is only printed, and the dialog still closes.
                            activity.startIntentSenderForResult(pi.getIntentSender(), 1058,
                                    null, 0, 0, 0);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    final String deletedPath = currentMedia.path;
                    // PendingFileFilter drops any item whose path is in this collection, so the
                    // item is excluded before the background task runs.
                    activity.deletedPaths.add(deletedPath);

                    c.p.b0.AppHelper.runInBackground(new PreviewCheckTask(activity, currentMedia, deletedPath));
                }
            }
        }
        dialog.dismiss();
    }
}
