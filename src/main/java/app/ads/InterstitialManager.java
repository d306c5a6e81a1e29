/*
 * Runs interstitials from three sources through static state. The constructor starts the cooldown
 * and starts a load for each source that AnalyticsEvents enables. showByMode picks the order in
 * which the sources are tried. Each show method returns false without showing unless its ad is
 * available and the static ready flag is true. The listener classes keep adMobAd current and call
 * enableAfterDelay after a dismissal. All fields are static, so a second constructor call replaces
 * activity and facebookAd and starts another cooldown.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import d.i.e.a1;
import d.i.e.a2.k;
import d.i.e.d0;
import d.i.e.e2.j;
import d.i.e.h0;
import d.i.e.p;
import d.i.e.x;
import d.i.e.z;

import java.util.Objects;

import org.json.JSONObject;

public class InterstitialManager {

    /**
     * Kept so that InterstitialShowCallback can request the next AdMob ad after a dismissal.
     */
    public static Activity activity;
    public static InterstitialAd adMobAd;
    public static com.facebook.ads.InterstitialAd facebookAd;
    /**
     * Decides whether enableAfterDelay uses firstAdsDuration, which happens on the first call
     * only, or intervalMain.
     */
    public static boolean firstLoad = true;
    public static boolean ready;
    /**
     * Flip flag for modes 11 and 12; it starts at 0.
     */
    public static int showMode;

    public InterstitialManager(Activity activity2) {
        activity = activity2;
        // The cooldown starts before any load, so nothing shows before firstAdsDuration passes,
        // even when a load finishes sooner.
        enableAfterDelay();
        if (AnalyticsEvents.loadAdmob) {
            // The result arrives in InterstitialLoadCallback, which sets adMobAd; until then
            // showAdMob returns false.
            InterstitialAd.load(activity, AnalyticsEvents.admobUnitId, new AdRequest.Builder().build(), new InterstitialLoadCallback(this));
        }
        if (AnalyticsEvents.loadFb) {
            com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(activity, AnalyticsEvents.fbInterstitialId);
            facebookAd = interstitialAd;
            com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(new FacebookInterstitialListener()).build();
            facebookAd.loadAd(loadAdConfig);
        }
        if (AnalyticsEvents.loadIronSource) {
            // Must run before the listener is registered below and before U0 is called.
            d.g.b.d.a_2.C0(activity, AnalyticsEvents.ironSourceId, d0.INTERSTITIAL);
            InterstitialEventListener interstitialEventListener = new InterstitialEventListener();
            h0 sdk = h0.c_2.a;
            d.i.e.z1.d_2.a_2 tag = d.i.e.z1.d_2.a_2.API;
            // One listener object goes to three holders: sdk.i_2.a, the b field of x.a (set under
            // that object's lock, after x.b()), and p.a().d_5.
            sdk.h_3.a(tag, "setInterstitialListener(ISListener)", 1);
            sdk.i_2.a = interstitialEventListener;
            x.b();
            x wrapper = x.a;
            synchronized (wrapper) {
                wrapper.b = interstitialEventListener;
            }
            p.a().d_5 = interstitialEventListener;
            d.g.b.d.a_2.U0();
        }
    }

    public static void showByMode(int i, Activity activity2) {
        // Nothing happens while the cooldown runs. Mode values other than 1 to 3 and 5 to 12, such
        // as 0 or 4, also show nothing.
        if (ready) {
            if (i == 1) {
                showAdMob(activity2);
            } else if (i == 2) {
                showFacebook();
            } else if (i == 3) {
                showIronSource();
            } else if (i == 5) {
                // The && stops at the first source that returns true. For example, if no AdMob ad
                // is loaded but the Facebook ad is, Facebook shows and showIronSource is never
                // called.
                if (!showAdMob(activity2) && !showFacebook()) {
                    showIronSource();
                }
            } else if (i == 6) {
                if (!showFacebook() && !showAdMob(activity2)) {
                    showIronSource();
                }
            } else if (i == 7) {
                if (!showAdMob(activity2)) {
                    showIronSource();
                }
            } else if (i == 8) {
                if (!showFacebook()) {
                    showIronSource();
                }
            } else if (i == 9) {
                if (!showIronSource() && !showFacebook()) {
                    showAdMob(activity2);
                }
            } else if (i == 10) {
                if (!showIronSource() && !showAdMob(activity2)) {
                    showFacebook();
                }
            } else if (i == 11) {
                // Mode 11 alternates between calls: AdMob then showIronSource, next time Facebook
                // then showIronSource. showMode flips even if nothing was shown.
                if (showMode == 0) {
                    if (!showAdMob(activity2)) {
                        showIronSource();
                    }
                    showMode = 1;
                } else {
                    if (!showFacebook()) {
                        showIronSource();
                    }
                    showMode = 0;
                }
            } else if (i == 12) {
                // Mode 12 is mode 11 with the order reversed: Facebook first, then AdMob.
                if (showMode == 0) {
                    if (!showFacebook()) {
                        showIronSource();
                    }
                    showMode = 1;
                } else {
                    if (!showAdMob(activity2)) {
                        showIronSource();
                    }
                    showMode = 0;
                }
            }
        }
    }

    public static boolean showAdMob(Activity activity2) {
        if (adMobAd == null || !ready) {
            return false;
        }
        // True is returned as soon as show is called. InterstitialShowCallback nulls adMobAd once
        // the ad appears, so a second call returns false until a new load finishes.
        adMobAd.show(activity2);
        return true;
    }

    public static boolean showFacebook() {
        if (facebookAd == null || !facebookAd.isAdLoaded() || !ready) {
            return false;
        }
        facebookAd.show();
        return true;
    }

    /**
     * The readiness check goes through sdk.G, sdk.E or sdk.e, depending on sdk.J and sdk.K, and
     * reports event 2101 if ready or 2102 if not. The show step runs only if that check and the
     * cooldown both pass. True is returned once the show step runs, even when that step reports an
     * error through i_2.b.
     */
    public static boolean showIronSource() {
        d.i.e.z1.d_2.a_2 tag = d.i.e.z1.d_2.a_2.API;
        h0 sdk = h0.c_2.a;
        Objects.requireNonNull(sdk);
        // Readiness check: logs and reports the result before anything is shown
        boolean isReady = false;
        try {
            if (sdk.J) {
                if (sdk.K) {
                    d.i.e.u1.c.f_2 progManager = sdk.G;
                    isReady = progManager != null && progManager.g();
                } else {
                    a1 progInterstitial = sdk.E;
                    isReady = progInterstitial != null && progInterstitial.i();
                }
            } else {
                z manager = sdk.e;
                isReady = manager != null && manager.k();
            }
            JSONObject data = j.v(false, sdk.J, 1);
            d.i.c.b_2 event = new d.i.c.b_2(isReady ? 2101 : 2102, data);
            d.i.e.w1.d_2.C().k(event);
            sdk.h_3.a(tag, "isInterstitialReady():" + isReady, 1);
        } catch (Throwable t) {
            sdk.h_3.a(tag, "isInterstitialReady():" + isReady, 1);
            sdk.h_3.b(tag, "isInterstitialReady()", t);
            isReady = false;
        }
        if (isReady && ready) {
            h0 showSdk = h0.c_2.a;
            showSdk.h_3.a(tag, "showInterstitial()", 1);
            try {
                // If t() is false, an error is reported to the listener holder instead of showing.
                if (!showSdk.t()) {
                    showSdk.i_2.b(d.g.b.d.a_2.j("showInterstitial can't be called before the Interstitial ad unit initialization completed successfully",
                            "Interstitial"));
                } else {
                    k placement = showSdk.l();
                    if (placement != null) {
                        showSdk.A(placement.b);
                    } else {
                        // A null default placement is reported as error 1020.
                        showSdk.i_2.b(new d.i.e.z1.c_2(1020, "showInterstitial error: empty default placement in response"));
                    }
                }
            } catch (Exception ex) {
                showSdk.h_3.b(tag, "showInterstitial()", ex);
                // An exception while showing is reported as error 510 with its message; the method
                // still returns true.
                showSdk.i_2.b(new d.i.e.z1.c_2(510, ex.getMessage()));
            }
            return true;
        }
        return false;
    }

    /**
     * Clears ready, then sets it again after firstAdsDuration on the first call and intervalMain
     * afterwards, in milliseconds. For example, with intervalMain 30000, ads stay off for 30 s.
     * Earlier timers are not cancelled, so an older one can set ready sooner.
     */
    public static void enableAfterDelay() {
        long j;
        if (firstLoad) {
            firstLoad = false;
            j = AnalyticsEvents.firstAdsDuration;
        } else {
            j = AnalyticsEvents.intervalMain;
        }
        ready = false;
        // The timer runs on the main looper, so ready is always set on the main thread, whichever
        // thread called this.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                InterstitialManager.ready = true;
            }
        }, j);
    }
}
