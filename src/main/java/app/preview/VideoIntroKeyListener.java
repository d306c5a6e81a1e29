/*
 * Key listener for the video intro dialog. The back key writes false to the key_video_screen_intro
 * preference and closes the intro through the activity.
 */
package app.preview;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dordevo.Preview.Act_Preview;

import app.ui.PrefsHelper;

public class VideoIntroKeyListener implements DialogInterface.OnKeyListener {
    public final Act_Preview activity;
    public VideoIntroKeyListener (Act_Preview activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey ( final DialogInterface dialog, int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Context appContext = activity.getApplicationContext();
            PrefsHelper.putBooleanPref(appContext, "key_video_screen_intro", false);
            activity.closeVideoIntro();
        }
        // Returning true for every key marks it handled, so the dialog's own key handling, back
        // included, never runs.
        return true;
    }
}
