/*
 * Reacts to an AdMob banner's lifecycle for the main activity. Each handled event except click and
 * close logs an analytics event. A failed load hides the top bar, and a successful load puts the
 * activity's banner view into that bar.
 */
package app.gallery.listener;

import android.view.View;

import com.dordevo.Activity.Act_Main;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.common.helper.util.AppUtils;

public class AdMobBannerListener extends AdListener {
    public final Act_Main activity;

    public AdMobBannerListener(Act_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();

    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();

    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AppUtils.logEvent(activity.analytics, "nwact_album_failed_admob_banner");
        // GONE also frees the space the bar took in the layout.
        activity.binding.topBar.setVisibility(View.GONE);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        AppUtils.logEvent(activity.analytics, "nwact_album_imp_admob_banner");
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        AppUtils.logEvent(activity.analytics, "nwact_album_laoded_admob_banner");
        // admobBannerView must not already have a parent, since ViewGroup.addView throws
        // IllegalStateException for a view that has one.
        activity.binding.topBar.addView(activity.admobBannerView);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        AppUtils.logEvent(activity.analytics, "nwact_album_adopen_admob_banner");

    }
}
