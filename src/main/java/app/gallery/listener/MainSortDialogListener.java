/*
 * Applies the album sort dialog on the main screen. The checked buttons become a sort code saved
 * as "alb_sort_type". The static mediaList is then grouped into albums again, sorted, stored in
 * Act_Main.albums and given to the adapter before the dialog closes.
 */
package app.gallery.listener;

import android.content.DialogInterface;

import com.dordevo.Activity.Act_Main;

import app.data.Record;
import app.gallery.databinding.SortDialogBinding;
import app.ui.PrefsHelper;

import java.util.ArrayList;

public class MainSortDialogListener implements DialogInterface.OnClickListener {

    public final Act_Main main;
    public final SortDialogBinding binding;

    public MainSortDialogListener(final Act_Main act_main, final SortDialogBinding sortDialogBinding) {
        this.main = act_main;
        this.binding = sortDialogBinding;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, int i) {
        // Codes match the media sort dialog: count 1, name 2, size 4, modified 16, plus 8 for
        // descending; size descending gives 4 | 8 = 12.
        int n = 0;
        if (this.binding.sortGroup.getCheckedRadioButtonId()
                == this.binding.countButton.getId()) {
            n = 1;
        } else if (this.binding.sortGroup.getCheckedRadioButtonId()
                == this.binding.nameButton.getId()) {
            n = 2;
        } else if (this.binding.sortGroup.getCheckedRadioButtonId()
                == this.binding.sizeButton.getId()) {
            n = 4;
        } else if (this.binding.sortGroup.getCheckedRadioButtonId()
                == this.binding.modifiedButton.getId()) {
            n = 16;
        }
        if (this.binding.orderGroup.getCheckedRadioButtonId()
                == this.binding.descendingButton.getId()) {
            n |= 8;
        }
        PrefsHelper.putIntPref(this.main.activity, "alb_sort_type", n);
        PrefsHelper.mediaDirty = true;
        // Albums are rebuilt from mediaList rather than from the current album list, so sorting
        // starts from freshly built groups.
        ArrayList<Record> albums = this.main.groupIntoAlbums(Act_Main.mediaList);
        Act_Main.albums = albums;
        this.main.sortAlbums(albums);
        Act_Main.albums = albums;
        this.main.adapter.setAlbums(albums);
        dialogInterface.dismiss();
    }
}
