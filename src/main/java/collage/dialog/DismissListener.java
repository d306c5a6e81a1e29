/*
 * Closes the dialog when its button is pressed; the activity passed to the constructor is ignored.
 */
package collage.dialog;

import android.content.DialogInterface;

import com.dordevo.CollageEditor.CollageEditActivity;

public class DismissListener implements DialogInterface.OnClickListener {


    public DismissListener(CollageEditActivity collageEditActivity) {

    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
