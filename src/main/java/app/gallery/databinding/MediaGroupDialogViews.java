/*
 * Holds the two radio groups and the group-by buttons of the sorting dialog for its listener. The
 * constructor takes every view of the layout but keeps only the groups and the buttons listed as
 * fields. The root, the ascending button, the holder and the scroll view are accepted and then
 * dropped.
 */
package app.gallery.databinding;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * Views of the group-by dialog (ly_image_sorting) that AlbumGroupDialogListener reads.
 */
public final class MediaGroupDialogViews {
    @NonNull
    public final RadioGroup typeGroup;
    @NonNull
    public final RadioGroup orderGroup;
    @NonNull
    public final RadioButton noneButton;
    @NonNull
    public final RadioButton dateModifiedDailyButton;
    @NonNull
    public final RadioButton dateModifiedMonthlyButton;
    @NonNull
    public final RadioButton dateTakenDailyButton;
    @NonNull
    public final RadioButton dateTakenMonthlyButton;
    @NonNull
    public final RadioButton mediaTypeButton;
    @NonNull
    public final RadioButton extensionButton;
    /**
     * Only the descending button is kept as a field; the ascending button passed in is discarded.
     */
    @NonNull
    public final RadioButton descendingButton;

    /**
     * The parameter order differs from the field order. Callers must pass the views in exactly
     * this order, because swapping two RadioButton arguments still compiles and would wire the
     * wrong button to a field.
     */
    public MediaGroupDialogViews(@NonNull NestedScrollView root, @NonNull RadioButton extensionButton,
            @NonNull RadioButton mediaTypeButton, @NonNull RadioButton dateModifiedDailyButton,
            @NonNull RadioButton dateModifiedMonthlyButton, @NonNull RadioButton noneButton,
            @NonNull RadioButton dateTakenDailyButton, @NonNull RadioButton dateTakenMonthlyButton,
            @NonNull RadioButton ascendingButton, @NonNull RadioButton descendingButton,
            @NonNull RadioGroup typeGroup, @NonNull RadioGroup orderGroup,
            @NonNull LinearLayout dialogHolder, @NonNull NestedScrollView scrollView) {
        this.typeGroup = typeGroup;
        this.orderGroup = orderGroup;
        this.noneButton = noneButton;
        this.dateModifiedDailyButton = dateModifiedDailyButton;
        this.dateModifiedMonthlyButton = dateModifiedMonthlyButton;
        this.dateTakenDailyButton = dateTakenDailyButton;
        this.dateTakenMonthlyButton = dateTakenMonthlyButton;
        this.mediaTypeButton = mediaTypeButton;
        this.extensionButton = extensionButton;
        this.descendingButton = descendingButton;
    }

}
