/*
 * Stores the auto-play switch state as the "playvideo_auto" boolean each time it changes.
 */
package app.gallery.listener;

import android.content.Context;
import android.widget.CompoundButton;

import com.dordevo.Activity.Act_Settings;

import app.ui.PrefsHelper;

public class AutoPlayCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final Act_Settings settings;

    public AutoPlayCheckListener(final Act_Settings act_settings) {
        this.settings = act_settings;
    }

    @Override
    public void onCheckedChanged(final CompoundButton checkbox, final boolean isChecked) {
        Context applicationContext = this.settings.getApplicationContext();
        // apply() updates the stored preferences in memory right away and writes them to disk in
        // the background without reporting failure.
        new PrefsHelper(applicationContext).prefs.edit().putBoolean("playvideo_auto", isChecked).apply();
    }
}
