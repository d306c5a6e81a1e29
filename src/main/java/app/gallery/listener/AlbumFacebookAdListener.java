/*
 * Reports the album media screen's Facebook banner events to analytics: a load puts fbAdView into
 * the ad container, an error hides the container, and clicks and impressions are only logged.
 */
package app.gallery.listener;

import android.util.Log;
import android.view.View;

import com.dordevo.Activity.Act_AlbumMedia;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import app.common.helper.util.AppUtils;

public class AlbumFacebookAdListener implements AdListener {
    public final Act_AlbumMedia media;

    public AlbumFacebookAdListener(final Act_AlbumMedia act_albummedia) {
        this.media = act_albummedia;
    }

    @Override
    public void onAdClicked(Ad ad) {
        AppUtils.logEvent(this.media.analytics, "nwact_media_click_fb_banner");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        AppUtils.logEvent(this.media.analytics, "nwact_media_loaded_fb_banner");
        this.media.binding.adContainer.addView(this.media.fbAdView);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The error message goes to the debug log before the analytics event, because the event
        // name carries no detail of the failure.
        Log.d("aj12", AppUtils.messageBuilder("onError: ").append(adError.getErrorMessage()).toString());
        AppUtils.logEvent(this.media.analytics, "nwact_media_error_fb_banner");
        // Hidden with GONE, so a failed banner leaves no blank space.
        this.media.binding.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        AppUtils.logEvent(this.media.analytics, "nwact_media_impression_fb_banner");
    }
}
