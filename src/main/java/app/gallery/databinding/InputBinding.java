/*
 * Pairs an EditText with the LinearLayout containing it, as final fields set once by the
 * constructor.
 */
package app.gallery.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class InputBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final EditText input;

    public InputBinding(@NonNull LinearLayout container, @NonNull EditText input) {
        this.container = container;
        this.input = input;
    }

}
