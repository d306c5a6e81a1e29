/*
 * Reports banner events for the album media screen to analytics. The error callback hides the ad
 * container, the load callback adds the activity's ironSourceBanner into it, and two callbacks are
 * left empty.
 */
package app.gallery.listener;

import android.view.View;

import com.dordevo.Activity.Act_AlbumMedia;

import app.common.helper.util.AppUtils;

public class AlbumIronBannerListener implements d.i.e.b2.a_2 {

    public final Act_AlbumMedia media;

    public AlbumIronBannerListener(final Act_AlbumMedia act_albummedia) {
        this.media = act_albummedia;
    }

    @Override
    public void c() {
    }

    @Override
    public void d(final d.i.e.z1.c_2 error) {
        // The error object is not read; only a fixed event name is logged before the container is
        // hidden.
        AppUtils.logEvent(this.media.analytics, "act_media_error_iron_banner");
        this.media.binding.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void i() {
    }

    @Override
    public void j() {
        AppUtils.logEvent(this.media.analytics, "act_media_impression_iron_banner");
    }

    @Override
    public void l() {
        AppUtils.logEvent(this.media.analytics, "act_media_click_iron_banner");
    }

    @Override
    public void m() {
        AppUtils.logEvent(this.media.analytics, "act_media_loaded_iron_banner");
        this.media.binding.adContainer.addView(this.media.ironSourceBanner);
    }
}
