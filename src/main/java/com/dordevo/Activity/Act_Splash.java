/*
 * Decides where app start goes. onCreate reads the GalleryPref app-open switch and either calls
 * openMain itself or hands this activity to an AppOpenManager. That manager calls openMain back
 * when the ad fails to load, or when loadAd runs again with adShown already set.
 */
package com.dordevo.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dordevo.Manage_Ads.AppOpenManager;

import app.gallery.listener.GalleryBaseActivity;

/**
 * The launcher. When Act_Main has stored the app-open switch on (GalleryPref), the app-open ad is
 * loaded and shown first and the album list opens after it closes; otherwise it opens at once.
 */
public class Act_Splash extends GalleryBaseActivity {

    public static boolean adShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on every creation so a new launch may show the ad again; AppOpenManager.loadAd
        // goes straight to openMain while this is true.
        adShown = false;
        SharedPreferences pref = getSharedPreferences("GalleryPref", MODE_PRIVATE);
        if (pref.getBoolean("key_load_admob_appopen", false)) {
            new AppOpenManager(this, pref.getString("key_id_admob_appopen", "")).loadAd();
        } else {
            openMain();
        }
    }

    public void openMain() {
        // openMain can be reached from the load-failure callback and from a repeated loadAd; once
        // finish() has run, isFinishing is true, so a second call starts nothing.
        if (!isFinishing()) {
            startActivity(new Intent(this, Act_Main.class));
            finish();
        }
    }
}
