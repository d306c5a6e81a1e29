/*
 * Cancel button of a copy/move dialog: dismisses the dialog and does nothing else; the activity
 * argument is ignored.
 */
package app.gallery.listener;

import android.content.DialogInterface;

import com.dordevo.Activity.Act_CopyMove;

public class CopyMoveCancelListener implements DialogInterface.OnClickListener {
    public CopyMoveCancelListener(Act_CopyMove activity) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
