/*
 * Handles the full-screen events of an app open ad for the AppOpenManager passed in. Showing sets
 * the static isShowingAd and Act_Splash.adShown flags. Dismissal drops the used ad, clears
 * isShowingAd and asks the owner to load the next ad.
 */
package app.ads;

import com.dordevo.Activity.Act_Splash;
import com.dordevo.Manage_Ads.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenCallback extends FullScreenContentCallback {

    public final AppOpenManager owner;

    public AppOpenCallback(AppOpenManager appOpenManager) {
        this.owner = appOpenManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The ad is cleared and the flag reset before loadAd runs, so nothing still points at the
        // dismissed ad while the next one loads.
        this.owner.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        this.owner.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
        Act_Splash.adShown = true;
    }
}
