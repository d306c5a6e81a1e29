/*
 * Pairs a title TextView and a subtitle TextView in final fields; there is no root view field, so
 * the binding holds only these two views.
 */
package app.gallery.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TitleSubtitleBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    public TitleSubtitleBinding(@NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
