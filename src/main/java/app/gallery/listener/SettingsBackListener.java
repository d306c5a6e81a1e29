/*
 * Sends a click on its view to the settings activity's onBackPressed, so it acts like the back
 * key.
 */
package app.gallery.listener;

import android.view.View;

import com.dordevo.Activity.Act_Settings;

public class SettingsBackListener implements View.OnClickListener {

    public final Act_Settings settings;

    public SettingsBackListener(final Act_Settings act_settings) {
        this.settings = act_settings;
    }

    @Override
    public void onClick(final View view) {
        this.settings.onBackPressed();
    }
}
