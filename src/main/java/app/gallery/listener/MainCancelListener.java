/*
 * Cancel button of a main activity dialog: just dismisses it; the activity argument is not kept.
 */
package app.gallery.listener;

import android.content.DialogInterface;

import com.dordevo.Activity.Act_Main;

public class MainCancelListener implements DialogInterface.OnClickListener {
    public MainCancelListener(Act_Main activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
