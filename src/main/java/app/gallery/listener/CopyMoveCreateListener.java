/*
 * Handles the create button of the folder-name dialog during copy or move. It checks the typed
 * name, creates the folder, records it as the target, gathers the checked media and starts the
 * copy or move task. The folder goes under the public Downloads directory from API 30, and under
 * the external storage root below that. Checked items are taken from AlbumMediaLoadTask's static
 * list and added to the activity's selectedItems, which the task then works on.
 */
package app.gallery.listener;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.dordevo.Activity.Act_CopyMove;
import com.dordevo.R;

import app.common.helper.util.AppUtils;
import app.gallery.databinding.SearchBarBinding;
import app.media.AlbumMediaLoadTask;

import java.io.File;

public class CopyMoveCreateListener implements DialogInterface.OnClickListener {
    public final SearchBarBinding dialog;
    public final Act_CopyMove activity;

    public CopyMoveCreateListener(Act_CopyMove activity, SearchBarBinding dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        String folder_name = dialog.searchInput.getText().toString().trim();
        // A name made only of spaces trims to an empty string and gets the error; the dialog is
        // not dismissed on this path.
        if (folder_name.matches("") || folder_name.length() == 0) {
            dialog.searchInput.setError(activity.getString(R.string.error_folder_name));
        } else {
            File file;
            if (Build.VERSION.SDK_INT >= 30) {
                // Example: typing " Trips " gives the Downloads directory, then File.separator,
                // then Trips.
                file = new File(AppUtils.joinPath(new StringBuilder().append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)), File.separator, folder_name));
            } else {
                file = new File(AppUtils.joinPath(new StringBuilder().append(Environment.getExternalStorageDirectory()), File.separator, folder_name));
            }
            // Starts true, so a folder that already exists counts as success without calling
            // mkdirs.
            boolean success = true;
            if (!file.exists()) {
                success = file.mkdirs();
            }
            if (!success) {
                Toast.makeText(activity, R.string.toast_error_folder_create, Toast.LENGTH_SHORT).show();
            } else {
                // Kept in a static field and also passed to the task below.
                Act_CopyMove.targetPath = file.getPath();
                for (int index = 0; index < AlbumMediaLoadTask.items.size(); index++) {
                    if (AlbumMediaLoadTask.items.get(index).isChecked) {
                        activity.selectedItems.add(AlbumMediaLoadTask.items.get(index));
                        // Clearing the flag resets the selection in the shared list as each item
                        // is collected.
                        AlbumMediaLoadTask.items.get(index).isChecked = false;
                    }
                }
                // The task starts only if at least one item was checked.
                if (Act_CopyMove.targetPath != null && activity.selectedItems.size() > 0) {
                    activity.new CopyMoveTask(Act_CopyMove.targetPath).execute();
                }
            }
            // Reached after both a failed and a successful create, but not after an empty name.
            dialogInterface.dismiss();
        }
    }
}
