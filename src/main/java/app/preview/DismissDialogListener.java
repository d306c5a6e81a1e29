/*
 * Button handler that dismisses the dialog for any button; the activity passed to the constructor
 * is not used.
 */
package app.preview;

import android.content.DialogInterface;

import com.dordevo.Preview.Act_Preview;

public class DismissDialogListener implements DialogInterface.OnClickListener {


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public DismissDialogListener(Act_Preview activity) {

    }
}
