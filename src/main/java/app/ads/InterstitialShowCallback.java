/*
 * Handles the show events of an AdMob interstitial. When the ad appears, adMobAd is cleared. When
 * it is dismissed, a fresh load is started with a new InterstitialLoadCallback and the shared
 * cooldown restarts. A failure to show only calls the superclass, so adMobAd is neither cleared
 * nor reloaded here.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Objects;

public class InterstitialShowCallback extends FullScreenContentCallback {

    public final InterstitialManager owner;

    public InterstitialShowCallback(InterstitialManager interstitialManager) {
        this.owner = interstitialManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        InterstitialManager interstitialManager = this.owner;
        Objects.requireNonNull(interstitialManager);
        // Uses the activity kept by the last InterstitialManager constructor. The new load
        // callback attaches a fresh instance of this class to the next ad.
        InterstitialAd.load(InterstitialManager.activity, AnalyticsEvents.admobUnitId, new AdRequest.Builder().build(), new InterstitialLoadCallback(interstitialManager));
        InterstitialManager.enableAfterDelay();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Cleared on display rather than on dismissal, so showAdMob returns false while this ad is
        // on screen and until the reload finishes.
        InterstitialManager.adMobAd = null;
    }
}
