package app.gallery.listener;

import android.widget.CompoundButton;

import com.dordevo.Activity.Act_Settings;

import app.ui.PrefsHelper;

public class FolderSizeCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final Act_Settings settings;

    public FolderSizeCheckListener(final Act_Settings act_settings) {
        this.settings = act_settings;
    }

    /**
     * Besides saving the preference, this raises the static albumsDirty flag for Act_Main
     * to read.
     */
    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        PrefsHelper.putBooleanPref(this.settings.getApplicationContext(), "tap_to_view_folder_size", b);
        PrefsHelper.albumsDirty = true;
    }
}
