/*
 * Click handler that writes false to the key_video_screen_intro preference through the application
 * context, then closes the video intro through the activity.
 */
package app.preview;

import android.content.Context;
import android.view.View;

import com.dordevo.Preview.Act_Preview;

import app.ui.PrefsHelper;

public class VideoIntroOkListener implements View.OnClickListener {

    public final Act_Preview activity;
    public VideoIntroOkListener(Act_Preview activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Context appContext = activity.getApplicationContext();
        PrefsHelper.putBooleanPref(appContext, "key_video_screen_intro", false);
        activity.closeVideoIntro();
    }
}
