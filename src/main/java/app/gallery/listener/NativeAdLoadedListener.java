/*
 * Takes each newly loaded AdMob native ad for the main activity, replaces the one it holds, then
 * asks the activity to show it.
 */
package app.gallery.listener;

import com.dordevo.Activity.Act_Main;
import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final Act_Main activity;

    public NativeAdLoadedListener(Act_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The previous ad is destroyed before its reference is overwritten, so only the newest ad
        // stays alive.
        if (activity.admobNativeAd != null) {
            activity.admobNativeAd.destroy();
        }
        activity.admobNativeAd = nativeAd;
        activity.showNativeAd();
    }
}
