/*
 * Exit button of the main activity's exit dialog: closes the dialog, then finishes the activity.
 */
package app.gallery.listener;

import android.view.View;

import com.dordevo.Activity.Act_Main;

public class DismissAndExitListener implements View.OnClickListener {
    public final Act_Main activity;

    public DismissAndExitListener(Act_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
        activity.finish();
    }
}
