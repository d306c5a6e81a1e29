// Stand-in for the IronSource ads SDK's static calls (shrunk class d.g.b.d.a_2): C0 initializes
// with an app key for the ad units, D makes a banner view, L destroys it, U0 loads an
// interstitial, j(message, adUnit) makes an error.
package d.g.b.d;

import android.app.Activity;

import d.i.e.d0;
import d.i.e.g0;
import d.i.e.h0;
import d.i.e.w;
import d.i.e.z1.c_2;

public class a_2 {

    public static void C0(Activity activity, String appKey, d0... adUnits) {
        h0.c_2.a.init(appKey, adUnits);
    }

    public static g0 D(Activity activity, w size) {
        return new g0(activity, size);
    }

    public static void L(g0 banner) {
        banner.destroy();
    }

    public static void U0() {
        h0.c_2.a.loadInterstitial();
    }

    public static c_2 j(String message, String adUnit) {
        return new c_2(1, adUnit + ": " + message);
    }
}
