/*
 * Inflates act_settings, builds SettingsBinding by hand, and shows each saved preference on its
 * switch. Each switch then gets its own check listener. The rate, share and back rows get click
 * listeners that take this activity, and the version row shows the package versionName. The
 * preference keys and defaults here must match those the preview pages read, e.g. MediaViewer's
 * playvideo_auto and allow_videogesture both default to true.
 */
package com.dordevo.Activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import com.dordevo.R;

import app.gallery.databinding.SettingsBinding;
import app.gallery.listener.AutoPlayCheckListener;
import app.gallery.listener.FolderSizeCheckListener;
import app.gallery.listener.GalleryBaseActivity;
import app.gallery.listener.LoopVideoCheckListener;
import app.gallery.listener.SettingsActionListener;
import app.gallery.listener.SettingsBackListener;
import app.gallery.listener.SettingsFirstButtonListener;
import app.gallery.listener.TapToChangeCheckListener;
import app.gallery.listener.VideoGestureCheckListener;
import app.ui.PrefsHelper;

/**
 * Settings: five switches saved in app_shared_pref, the rate and share rows and the version.
 */
public class Act_Settings extends GalleryBaseActivity {

    public SettingsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The views are bound before super.onCreate and set as content right after it.
        View view = getLayoutInflater().inflate(R.layout.act_settings, null, false);
        SwitchCompat loopVideoSwitch = Act_AlbumMedia.findRequiredView(view, R.id.sw_loop_video);
        LinearLayout loopVideoRow = Act_AlbumMedia.findRequiredView(view, R.id.ly_loop_video);
        SwitchCompat autoPlaySwitch = Act_AlbumMedia.findRequiredView(view, R.id.sw_autoplay_video);
        LinearLayout autoPlayRow = Act_AlbumMedia.findRequiredView(view, R.id.ly_autoplay_video);
        LinearLayout rateRow = Act_AlbumMedia.findRequiredView(view, R.id.ly_rate);
        LinearLayout shareRow = Act_AlbumMedia.findRequiredView(view, R.id.ly_share);
        RelativeLayout topBar = Act_AlbumMedia.findRequiredView(view, R.id.ly_topbar);
        SwitchCompat folderSizeSwitch = Act_AlbumMedia.findRequiredView(view, R.id.sw_folder_size);
        LinearLayout backButton = Act_AlbumMedia.findRequiredView(view, R.id.btn_back);
        NestedScrollView scrollView = Act_AlbumMedia.findRequiredView(view, R.id.scroll_settings);
        SwitchCompat tapToChangeSwitch = Act_AlbumMedia.findRequiredView(view, R.id.sw_tap_to_change);
        SwitchCompat videoGestureSwitch = Act_AlbumMedia.findRequiredView(view, R.id.sw_video_gesture);
        TextView versionText = Act_AlbumMedia.findRequiredView(view, R.id.txt_version);
        // Arguments must follow SettingsBinding's parameter order; several share a type, so a swap
        // still compiles.
        binding = new SettingsBinding((LinearLayout) view, loopVideoSwitch, loopVideoRow, autoPlaySwitch, autoPlayRow,
                rateRow, shareRow, topBar, folderSizeSwitch, backButton, scrollView, tapToChangeSwitch,
                videoGestureSwitch, versionText);
        super.onCreate(savedInstanceState);
        setContentView(binding.rootLayout);

        // Each switch shows the saved value before its listener is set, so showing it saves nothing.
        binding.loopVideoSwitch.setChecked(PrefsHelper.getBooleanPref(this, "loopvideo", false));
        binding.autoPlaySwitch.setChecked(PrefsHelper.getBooleanPref(this, "playvideo_auto", true));
        // tap_to_view_folder_size defaults to false.
        binding.folderSizeSwitch.setChecked(PrefsHelper.getBooleanPref(this, "tap_to_view_folder_size", false));
        binding.tapToChangeSwitch.setChecked(PrefsHelper.getBooleanPref(this, "tap_to_change", false));
        binding.videoGestureSwitch.setChecked(PrefsHelper.getBooleanPref(this, "allow_videogesture", true));
        binding.loopVideoSwitch.setOnCheckedChangeListener(new LoopVideoCheckListener(this));
        binding.autoPlaySwitch.setOnCheckedChangeListener(new AutoPlayCheckListener(this));
        binding.folderSizeSwitch.setOnCheckedChangeListener(new FolderSizeCheckListener(this));
        binding.tapToChangeSwitch.setOnCheckedChangeListener(new TapToChangeCheckListener(this));
        binding.videoGestureSwitch.setOnCheckedChangeListener(new VideoGestureCheckListener(this));

        binding.rateRow.setOnClickListener(new SettingsFirstButtonListener(this));
        binding.shareRow.setOnClickListener(new SettingsActionListener(this));
        // Uses the local view, which is the same one passed into the binding.
        backButton.setOnClickListener(new SettingsBackListener(this));

        try {
            // The version comes from this app's own package info; the format string
            // settings_version inserts it.
            versionText.setText(getString(R.string.settings_version, getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the version text keeps its layout value.
            e.printStackTrace();
        }
    }
}
