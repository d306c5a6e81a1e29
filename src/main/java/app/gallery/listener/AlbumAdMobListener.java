/*
 * Reports the album media screen's banner ad events to analytics and manages the ad container: a
 * failed load hides it, a finished load puts the activity's adView into it, and impressions and
 * opens are only logged. Each callback calls the AdListener super method before doing its own
 * work.
 */
package app.gallery.listener;

import android.view.View;

import com.dordevo.Activity.Act_AlbumMedia;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.common.helper.util.AppUtils;

public class AlbumAdMobListener extends AdListener {

    public final Act_AlbumMedia media;

    public AlbumAdMobListener(final Act_AlbumMedia act_albummedia) {
        this.media = act_albummedia;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AppUtils.logEvent(this.media.analytics, "nwact_media_failed_admob_banner");
        // GONE rather than INVISIBLE, so the empty slot takes no layout space.
        this.media.binding.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        AppUtils.logEvent(this.media.analytics, "nwact_media_imp_admob_banner");
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        AppUtils.logEvent(this.media.analytics, "nwact_media_laoded_admob_banner");
        this.media.binding.adContainer.addView(this.media.adView);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        AppUtils.logEvent(this.media.analytics, "nwact_media_adopen_admob_banner");
    }
}
