/*
 * Holds direct references to the views of a layout with three cards and a native ad area. Code
 * that has the root, the cards, the ad layout and the ad container reaches them through these
 * fields without searching the view tree again. Every field is final and is set once by the
 * constructor.
 */
package app.gallery.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;

public final class AdCardsBinding {
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final CardView topCard;
    @NonNull
    public final CardView middleCard;
    @NonNull
    public final CardView bottomCard;
    @NonNull
    public final NativeAdLayout adView;
    @NonNull
    public final LinearLayout adContainer;

    public AdCardsBinding(@NonNull RelativeLayout root, @NonNull CardView topCard,
            @NonNull CardView middleCard, @NonNull CardView bottomCard, @NonNull NativeAdLayout adView,
            @NonNull NativeAdLayout adViewBig, @NonNull LinearLayout adContainer) {
        this.root = root;
        this.topCard = topCard;
        this.middleCard = middleCard;
        this.bottomCard = bottomCard;
        this.adView = adView;
        this.adContainer = adContainer;
    }

}
