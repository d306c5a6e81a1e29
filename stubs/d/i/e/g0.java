// Stand-in for the IronSource ads SDK (no network): a banner view (shrunk name g0), loaded through
// h0.u and destroyed through d.g.b.d.a_2.L.
package d.i.e;

import android.app.Activity;
import android.widget.FrameLayout;

public class g0 extends FrameLayout {

    final w size;
    d.i.e.b2.a_2 listener;
    boolean destroyed;

    public g0(Activity activity, w size) {
        super(activity);
        this.size = size;
    }

    public void setBannerListener(d.i.e.b2.a_2 listener) {
        this.listener = listener;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }
}
