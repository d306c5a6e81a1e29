/*
 * Reports banner events for the main screen to analytics. On error the top bar is hidden, on load
 * ironSourceBanner is added into it, and two callbacks do nothing.
 */
package app.gallery.listener;

import android.view.View;

import com.dordevo.Activity.Act_Main;

import app.common.helper.util.AppUtils;

public class MainIronBannerListener implements d.i.e.b2.a_2 {

    public final Act_Main main;

    public MainIronBannerListener(final Act_Main act_main) {
        this.main = act_main;
    }

    @Override
    public void c() {
    }

    @Override
    public void d(d.i.e.z1.c_2 error) {
        AppUtils.logEvent(this.main.analytics, "act_album_error_iron_banner");
        // The whole top bar is hidden with GONE, not just the banner, so no empty strip remains.
        this.main.binding.topBar.setVisibility(View.GONE);
    }

    @Override
    public void i() {
    }

    @Override
    public void j() {
        AppUtils.logEvent(this.main.analytics, "act_album_impression_iron_banner");
    }

    @Override
    public void l() {
        AppUtils.logEvent(this.main.analytics, "act_album_click_iron_banner");
    }

    @Override
    public void m() {
        AppUtils.logEvent(this.main.analytics, "act_album_loaded_iron_banner");
        this.main.binding.topBar.addView(this.main.ironSourceBanner);
    }
}
