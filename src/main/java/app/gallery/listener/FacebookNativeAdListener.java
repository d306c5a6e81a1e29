/*
 * Native ad callbacks for the main activity in which only a finished load acts, by asking the
 * activity to show the native ad; errors, clicks, impressions and media downloads are ignored.
 */
package app.gallery.listener;

import com.dordevo.Activity.Act_Main;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

public class FacebookNativeAdListener implements NativeAdListener {
    public final Act_Main activity;

    public FacebookNativeAdListener(Act_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.showNativeAd();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
