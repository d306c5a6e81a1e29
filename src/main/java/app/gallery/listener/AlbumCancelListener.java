/*
 * Dialog button handler for the album media screen that only dismisses the dialog; the activity
 * passed in is not kept.
 */
package app.gallery.listener;

import android.content.DialogInterface;

import com.dordevo.Activity.Act_AlbumMedia;

public class AlbumCancelListener implements DialogInterface.OnClickListener {

    public AlbumCancelListener(final Act_AlbumMedia act_albummedia) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
