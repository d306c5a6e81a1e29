/*
 * Drives the splash's app-open ad. loadAd requests an AdMob app-open ad for adUnitId and shows it
 * over the splash as soon as it loads. It sends the splash on to Act_Main instead when loading
 * fails or when adShown is already set. The ad's full-screen callback is built with this manager,
 * so it can reach appOpenAd and call loadAd again.
 */
package com.dordevo.Manage_Ads;

import com.dordevo.Activity.Act_Splash;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AppOpenCallback;

/**
 * Loads the AdMob app-open ad for the splash and shows it once loaded; AppOpenCallback clears
 * appOpenAd and isShowingAd when it closes. With no ad the splash goes on at once.
 */
public class AppOpenManager {

    public static boolean isShowingAd = false;

    public AppOpenAd appOpenAd;
    public final Act_Splash splash;
    public final String adUnitId;

    public AppOpenManager(Act_Splash splash, String adUnitId) {
        this.splash = splash;
        this.adUnitId = adUnitId;
    }

    /**
     * AppOpenCallback also calls this when the shown ad closes; as only the splash shows app-open
     * ads, the splash then goes on to Act_Main instead of loading another.
     */
    public void loadAd() {
        // Checked before any request, so the second call that follows a close opens Act_Main
        // instead of loading another ad.
        if (Act_Splash.adShown) {
            splash.openMain();
            return;
        }
        AppOpenAd.load(splash, adUnitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // Kept in the field before show, so the callback holding this manager can reach
                // the ad.
                appOpenAd = ad;
                // The callback is attached before show() so none of the ad's full-screen events
                // are missed.
                appOpenAd.setFullScreenContentCallback(new AppOpenCallback(AppOpenManager.this));
                appOpenAd.show(splash);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // With no ad, the splash moves on immediately rather than waiting.
                splash.openMain();
            }
        });
    }
}
