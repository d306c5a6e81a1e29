/*
 * Turns the album media sort dialog's choices into a sort code and saves it as "media_sort_type".
 * It then rebuilds the shared AlbumMediaLoadTask.items list through groupMedia and hands it to the
 * static adapter before closing the dialog.
 */
package app.gallery.listener;

import android.content.DialogInterface;

import com.dordevo.Activity.Act_AlbumMedia;

import app.gallery.databinding.SortDialogBinding;
import app.media.AlbumMediaLoadTask;
import app.ui.PrefsHelper;

public class AlbumSortDialogListener implements DialogInterface.OnClickListener {
    public final Act_AlbumMedia media;
    public final SortDialogBinding binding;

    public AlbumSortDialogListener(final Act_AlbumMedia act_albummedia, final SortDialogBinding albummediaSortDialogBinding) {
        this.media = act_albummedia;
        this.binding = albummediaSortDialogBinding;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, int i) {
        // Codes are count 1, name 2, size 4 and modified 16, with 8 added for descending; name
        // descending gives 2 | 8 = 10, and if no sort button matches, the code stays 0.
        int n = 0;
        if (binding.sortGroup.getCheckedRadioButtonId() == binding.countButton.getId()) {
            n = 1;
        } else if (binding.sortGroup.getCheckedRadioButtonId() == binding.nameButton.getId()) {
            n = 2;
        } else if (binding.sortGroup.getCheckedRadioButtonId() == binding.sizeButton.getId()) {
            n = 4;
        } else if (binding.sortGroup.getCheckedRadioButtonId() == binding.modifiedButton.getId()) {
            n = 16;
        }
        if (binding.orderGroup.getCheckedRadioButtonId() == binding.descendingButton.getId()) {
            n |= 8;
        }
        PrefsHelper.mediaDirty = true;
        PrefsHelper.putIntPref(media.activity, "media_sort_type", n);
        AlbumMediaLoadTask.items = media.groupMedia(AlbumMediaLoadTask.items);
        Act_AlbumMedia.mediaAdapter.setItems(AlbumMediaLoadTask.items);
        dialogInterface.dismiss();
    }
}
