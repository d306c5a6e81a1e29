/*
 * Saves the switch state as the "tap_to_change" boolean through PrefsHelper.putBooleanPref on each
 * change, using the application context; no dirty flag is set.
 */
package app.gallery.listener;

import android.widget.CompoundButton;

import com.dordevo.Activity.Act_Settings;

import app.ui.PrefsHelper;

public class TapToChangeCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final Act_Settings settings;

    public TapToChangeCheckListener(final Act_Settings act_settings) {
        this.settings = act_settings;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        PrefsHelper.putBooleanPref(this.settings.getApplicationContext(), "tap_to_change", b);
    }
}
