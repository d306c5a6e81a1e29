/*
 * Reacts to Facebook interstitial events and acts only on dismissal and errors: an error is
 * logged, and a dismissal reloads the shared ad and restarts the cooldown.
 */
package app.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialListener implements InterstitialAdListener {
    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d("aj12", "onError: " + adError.getErrorMessage());
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The same facebookAd object is reloaded, so showFacebook can use it again once isAdLoaded
        // is true and the cooldown has passed.
        InterstitialManager.facebookAd.loadAd();
        InterstitialManager.enableAfterDelay();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
