/*
 * Dismisses the clicked dialog for the main screen; the Act_Main reference given to the
 * constructor is not stored.
 */
package app.gallery.listener;

import android.content.DialogInterface;

import com.dordevo.Activity.Act_Main;

public class MainDismissListener implements DialogInterface.OnClickListener {

    public MainDismissListener(final Act_Main act_main) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
