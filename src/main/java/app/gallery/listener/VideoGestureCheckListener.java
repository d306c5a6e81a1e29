/*
 * Saves the video gesture switch as the "allow_videogesture" boolean on every change.
 */
package app.gallery.listener;

import android.content.Context;
import android.widget.CompoundButton;

import com.dordevo.Activity.Act_Settings;

import app.ui.PrefsHelper;

public class VideoGestureCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final Act_Settings settings;

    public VideoGestureCheckListener(final Act_Settings act_settings) {
        this.settings = act_settings;
    }

        @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        Context applicationContext = this.settings.getApplicationContext();
        // Each change builds a new PrefsHelper and writes with apply(), which updates memory at
        // once and disk in the background.
        new PrefsHelper(applicationContext).prefs.edit().putBoolean("allow_videogesture", b).apply();
    }
}
