/*
 * Holds the settings screen's views in final fields. These are five switches, rows for the loop
 * and autoplay settings, rate and share rows, and the root layout. The constructor only stores
 * views already found; nothing here reads or writes the checked state of any switch.
 */
package app.gallery.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

/**
 * Exposes the switches and rows of the settings layout. The loop-video and autoplay switches are
 * held apart from their rows, and a listener set on one view is not registered on the other.
 */
public final class SettingsBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final SwitchCompat loopVideoSwitch;
    @NonNull
    public final LinearLayout loopVideoRow;
    @NonNull
    public final SwitchCompat autoPlaySwitch;
    @NonNull
    public final LinearLayout autoPlayRow;
    @NonNull
    public final LinearLayout rateRow;
    @NonNull
    public final LinearLayout shareRow;
    /**
     * Unlike the loop and autoplay switches, folderSizeSwitch, tapToChangeSwitch and
     * videoGestureSwitch have no matching row field, so only the switch itself can be reached
     * through the binding.
     */
    @NonNull
    public final SwitchCompat folderSizeSwitch;
    @NonNull
    public final SwitchCompat tapToChangeSwitch;
    @NonNull
    public final SwitchCompat videoGestureSwitch;

    /**
     * Fourteen views are passed positionally, five of them SwitchCompats and six LinearLayouts.
     * The order must therefore match the parameter names exactly, since a swap between same-typed
     * views compiles.
     */
    public SettingsBinding(@NonNull LinearLayout rootLayout, @NonNull SwitchCompat loopVideoSwitch,
            @NonNull LinearLayout loopVideoRow, @NonNull SwitchCompat autoPlaySwitch,
            @NonNull LinearLayout autoPlayRow, @NonNull LinearLayout rateRow,
            @NonNull LinearLayout shareRow, @NonNull RelativeLayout footerLayout,
            @NonNull SwitchCompat folderSizeSwitch, @NonNull LinearLayout spacerLayout,
            @NonNull NestedScrollView scrollView, @NonNull SwitchCompat tapToChangeSwitch,
            @NonNull SwitchCompat videoGestureSwitch, @NonNull TextView versionText) {
        this.rootLayout = rootLayout;
        this.loopVideoSwitch = loopVideoSwitch;
        this.loopVideoRow = loopVideoRow;
        this.autoPlaySwitch = autoPlaySwitch;
        this.autoPlayRow = autoPlayRow;
        this.rateRow = rateRow;
        this.shareRow = shareRow;
        this.folderSizeSwitch = folderSizeSwitch;
        this.tapToChangeSwitch = tapToChangeSwitch;
        this.videoGestureSwitch = videoGestureSwitch;
    }

}
