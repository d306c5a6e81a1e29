/*
 * Dismisses the main activity's exit dialog and keeps the activity running, unlike the exit
 * button.
 */
package app.gallery.listener;

import android.view.View;

import com.dordevo.Activity.Act_Main;

public class DismissPopupListener implements View.OnClickListener {
    public final Act_Main activity;

    public DismissPopupListener(Act_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
    }
}
