/*
 * Receives the result of an AdMob interstitial load and keeps it in the static
 * InterstitialManager.adMobAd. A failed load sets the field to null, so showAdMob returns false. A
 * loaded ad gets an InterstitialShowCallback, which reloads the ad after dismissal.
 */
package app.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final InterstitialManager owner;

    public InterstitialLoadCallback(InterstitialManager interstitialManager) {
        this.owner = interstitialManager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        InterstitialManager.adMobAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        InterstitialManager.adMobAd = interstitialAd;
        InterstitialManager interstitialManager = this.owner;
        // Throws NullPointerException if this callback was built with a null owner, before the
        // show callback is attached.
        Objects.requireNonNull(interstitialManager);
        InterstitialManager.adMobAd.setFullScreenContentCallback(new InterstitialShowCallback(interstitialManager));
    }
}
