package app.preview;

import android.view.View;

import com.dordevo.Preview.Act_Preview;

/**
 * Keeps the shared fullScreen flag in step with system UI changes, then refreshes the activity.
 */
public final class FullscreenUiListener implements View.OnSystemUiVisibilityChangeListener {
    public final Act_Preview activity;

    public FullscreenUiListener(final Act_Preview activity) {
        this.activity = activity;
    }

    @Override
    public final void onSystemUiVisibilityChange(final int visibility) {
        // full screen only while both the low profile and the fullscreen flags are set
        if ((visibility & 1) == 0) {
            Act_Preview.fullScreen = false;
        } else {
            Act_Preview.fullScreen = (visibility & 4) != 0;
        }

        activity.applyFullScreen();
        activity.updateControls();
    }


}
