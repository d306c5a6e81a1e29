// Stand-in for Facebook Audience Network ads (no network): the ad choices view of a native ad, a
// plain blank view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {

    /**
     * Both ad arguments are ignored here, whereas the real view uses them to show the ad's choices
     * icon.
     */
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
