/*
 * Holds a LinearLayout root, a RadioGroup and two radio buttons, ascendingRadio and
 * descendingRadio, as final fields set once by the constructor.
 */
package app.gallery.databinding;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

public final class SortOrderBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RadioGroup orderGroup;
    @NonNull
    public final RadioButton ascendingRadio;
    @NonNull
    public final RadioButton descendingRadio;

    /**
     * The two RadioButton parameters share a type, so swapping them compiles and inverts which
     * button each field names.
     */
    public SortOrderBinding(@NonNull LinearLayout root, @NonNull RadioGroup orderGroup,
            @NonNull RadioButton ascendingRadio, @NonNull RadioButton descendingRadio) {
        this.root = root;
        this.orderGroup = orderGroup;
        this.ascendingRadio = ascendingRadio;
        this.descendingRadio = descendingRadio;
    }
}
