// Stand-in for the IronSource ads SDK (no network): the SDK object (shrunk name h0; c_2.a is the
// single instance). Init keeps the app key; an interstitial or banner load reports, on the main
// looper, loaded (a banner with a plain blank view) when the key is non-empty and failed when it
// is empty; a show reports opened and show succeeded (and logs it under the tag "AdStandIn"), then
// closed on the main looper. Only the plain mediation mode is served: J and K stay false, so G and E
// stay null and e holds the interstitial.
package d.i.e;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Arrays;

public class h0 {

    public static class c_2 {
        public static final h0 a = new h0();
    }

    /** The listeners: a gets the interstitial's reports, b(error) reports a failed show. */
    public static class Listeners {
        public d.i.e.b2.h a;

        public void b(d.i.e.z1.c_2 error) {
            if (a != null) {
                a.b(error);
            }
        }
    }

    public final d.i.e.z1.d_2 h_3 = new d.i.e.z1.d_2();
    public final Listeners i_2 = new Listeners();
    public boolean J;
    public boolean K;
    public d.i.e.u1.c.f_2 G;
    public a1 E;
    /** The interstitial, made when the SDK is initialized for it. */
    public z e;

    private String appKey = "";

    public synchronized void init(String appKey, d0... adUnits) {
        this.appKey = appKey == null ? "" : appKey;
        if (e == null && Arrays.asList(adUnits).contains(d0.INTERSTITIAL)) {
            e = new z();
        }
    }

    private boolean hasKey() {
        return !appKey.isEmpty();
    }

    public void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (e == null) {
                return;
            }
            d.i.e.b2.h listener = i_2.a;
            if (!hasKey()) {
                e.loaded = false;
                if (listener != null) {
                    listener.a(new d.i.e.z1.c_2(1, "Interstitial: empty app key"));
                }
                return;
            }
            e.loaded = true;
            if (listener != null) {
                listener.f();
            }
        });
    }

    /** Whether the interstitial was initialized. */
    public boolean t() {
        return e != null;
    }

    /** The default interstitial placement. */
    public d.i.e.a2.k l() {
        return e == null ? null : new d.i.e.a2.k("default");
    }

    /** Shows the loaded interstitial at the placement. */
    public void A(String placementName) {
        if (e == null || !e.loaded) {
            i_2.b(new d.i.e.z1.c_2(1, "Interstitial: no ad loaded"));
            return;
        }
        android.util.Log.i("AdStandIn", "IronSource interstitial shown: " + placementName);
        e.loaded = false;
        d.i.e.b2.h listener = i_2.a;
        if (listener != null) {
            listener.g();
            listener.h();
            new Handler(Looper.getMainLooper()).post(listener::e);
        }
    }

    /** Loads the banner at the placement. */
    public void u(g0 banner, String placementName) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (banner.destroyed || banner.listener == null) {
                return;
            }
            if (!hasKey()) {
                banner.listener.d(new d.i.e.z1.c_2(1, "Banner: empty app key"));
                return;
            }
            float density = banner.getResources().getDisplayMetrics().density;
            View blank = new View(banner.getContext());
            blank.setBackgroundColor(Color.LTGRAY);
            banner.removeAllViews();
            banner.addView(blank, new FrameLayout.LayoutParams((int) (banner.size.width * density), (int) (banner.size.height * density)));
            banner.listener.m();
        });
    }
}
