// Stand-in for AdMob (Google Mobile Ads, no network): a banner view. A load reports, on the main
// looper, loaded with a plain blank view of the banner's size when the ad unit id is non-empty,
// failed when it is empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdSize adSize = AdSize.BANNER;
    private String adUnitId = "";
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // With no listener set, this stub does nothing at all, not even add the blank view,
            // whereas AdMob's AdView loads the ad whether or not a listener is there.
            if (adListener == null) {
                return;
            }
            if (adUnitId == null || adUnitId.isEmpty()) {
                adListener.onAdFailedToLoad(new LoadAdError(1, "Empty ad unit id"));
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            View blank = new View(getContext());
            blank.setBackgroundColor(Color.LTGRAY);
            removeAllViews();
            addView(blank, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
            adListener.onAdLoaded();
        });
    }

    public void destroy() {
        adListener = null;
        removeAllViews();
    }
}
