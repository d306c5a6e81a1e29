/*
 * Reacts to a Facebook Audience Network banner in the main activity. Each callback logs its own
 * analytics event, an error hides the top bar, and a load adds the activity's fbBannerView to that
 * bar.
 */
package app.gallery.listener;

import android.view.View;

import com.dordevo.Activity.Act_Main;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import app.common.helper.util.AppUtils;

public class FacebookBannerListener implements AdListener {
    public final Act_Main activity;

    public FacebookBannerListener(Act_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AppUtils.logEvent(activity.analytics, "nwact_album_error_fb_banner");
        activity.binding.topBar.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        AppUtils.logEvent(activity.analytics, "nwact_album_loaded_fb_banner_");
        // fbBannerView must have no parent yet, since addView throws IllegalStateException for a
        // view that is already attached.
        activity.binding.topBar.addView(activity.fbBannerView);
    }

    @Override
    public void onAdClicked(Ad ad) {
        AppUtils.logEvent(activity.analytics, "nwact_album_click_fb_banner");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        AppUtils.logEvent(activity.analytics, "nwact_album_impression_fb_banner");
    }
}
