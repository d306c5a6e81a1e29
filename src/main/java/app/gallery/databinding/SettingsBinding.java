package app.gallery.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

/**
 * Exposes the switches and rows of the settings layout. The wifi and data switches are held apart
 * from their rows, and a listener set on one view is not registered on the other.
 */
public final class SettingsBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final SwitchCompat wifiSwitch;
    @NonNull
    public final LinearLayout wifiRow;
    @NonNull
    public final SwitchCompat dataSwitch;
    @NonNull
    public final LinearLayout dataRow;
    @NonNull
    public final LinearLayout themeRow;
    @NonNull
    public final LinearLayout aboutRow;
    @NonNull
    public final SwitchCompat hiddenSwitch;
    @NonNull
    public final SwitchCompat secureSwitch;
    @NonNull
    public final SwitchCompat lockSwitch;

    /**
     * Every field is final and non-null, so the set of views is fixed at construction and
     * read-only afterwards.
     */
    public SettingsBinding(@NonNull LinearLayout rootLayout, @NonNull SwitchCompat wifiSwitch,
            @NonNull LinearLayout wifiRow, @NonNull SwitchCompat dataSwitch,
            @NonNull LinearLayout dataRow, @NonNull LinearLayout themeRow,
            @NonNull LinearLayout aboutRow, @NonNull RelativeLayout footerLayout,
            @NonNull SwitchCompat hiddenSwitch, @NonNull LinearLayout spacerLayout,
            @NonNull NestedScrollView scrollView, @NonNull SwitchCompat secureSwitch,
            @NonNull SwitchCompat lockSwitch, @NonNull TextView versionText) {
        this.rootLayout = rootLayout;
        this.wifiSwitch = wifiSwitch;
        this.wifiRow = wifiRow;
        this.dataSwitch = dataSwitch;
        this.dataRow = dataRow;
        this.themeRow = themeRow;
        this.aboutRow = aboutRow;
        this.hiddenSwitch = hiddenSwitch;
        this.secureSwitch = secureSwitch;
        this.lockSwitch = lockSwitch;
    }

}
