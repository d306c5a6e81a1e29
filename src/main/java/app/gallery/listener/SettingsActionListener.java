package app.gallery.listener;

import android.view.View;

import com.dordevo.Activity.Act_Settings;

import c.p.b0.AppHelper;

public class SettingsActionListener implements View.OnClickListener {

    public final Act_Settings settings;

    public SettingsActionListener(final Act_Settings act_settings) {
        this.settings = act_settings;
    }

    /**
     * Each click passes the settings activity to AppHelper.shareApp. The view argument is not used.
     */
    @Override
    public void onClick(final View view) {
        AppHelper.shareApp(this.settings);
    }


}
