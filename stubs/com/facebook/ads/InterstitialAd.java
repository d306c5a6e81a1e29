// Stand-in for Facebook Audience Network ads (no network): an interstitial. A load reports, on the
// main looper, loaded when the placement id is non-empty and an error when it is empty; show
// reports displayed (and logs it under the tag "AdStandIn"), then dismissed on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * The context is ignored here, while the real interstitial keeps it to open its full-screen
     * ad.
     */
    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        loadAd();
    }

    /** Loads again with the listener of the last load config. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                loaded = false;
                if (listener != null) {
                    listener.onError(this, new AdError(1, "Empty placement id"));
                }
                return;
            }
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * This reports displayed and dismissed even when isAdLoaded is false, unlike the real
     * interstitial, which shows nothing until a load has succeeded.
     */
    public void show() {
        Log.i("AdStandIn", "Facebook interstitial shown: " + placementId);
        loaded = false;
        InterstitialAdListener shown = listener;
        if (shown == null) {
            return;
        }
        shown.onInterstitialDisplayed(this);
        shown.onLoggingImpression(this);
        new Handler(Looper.getMainLooper()).post(() -> shown.onInterstitialDismissed(this));
    }

    public static class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}
