package app.gallery.databinding;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * Views of the group-by dialog (ly_image_sorting) that AlbumGroupDialogListener reads. The fields
 * carry the listener's names: photo is "none", video and gif are date modified daily and monthly,
 * audio and document are date taken daily and monthly, all is media type and other is extension.
 */
public final class MediaGroupDialogViews {
    @NonNull
    public final RadioGroup typeGroup;
    @NonNull
    public final RadioGroup orderGroup;
    @NonNull
    public final RadioButton photoButton;
    @NonNull
    public final RadioButton videoButton;
    @NonNull
    public final RadioButton gifButton;
    @NonNull
    public final RadioButton audioButton;
    @NonNull
    public final RadioButton documentButton;
    @NonNull
    public final RadioButton allButton;
    @NonNull
    public final RadioButton otherButton;
    @NonNull
    public final RadioButton descendingButton;

    public MediaGroupDialogViews(@NonNull NestedScrollView root, @NonNull RadioButton extensionButton,
            @NonNull RadioButton filesButton, @NonNull RadioButton dateModifiedDailyButton,
            @NonNull RadioButton dateModifiedMonthlyButton, @NonNull RadioButton noneButton,
            @NonNull RadioButton dateTakenDailyButton, @NonNull RadioButton dateTakenMonthlyButton,
            @NonNull RadioButton ascendingButton, @NonNull RadioButton descendingButton,
            @NonNull RadioGroup typeGroup, @NonNull RadioGroup orderGroup,
            @NonNull LinearLayout dialogHolder, @NonNull NestedScrollView scrollView) {
        this.typeGroup = typeGroup;
        this.orderGroup = orderGroup;
        this.photoButton = noneButton;
        this.videoButton = dateModifiedDailyButton;
        this.gifButton = dateModifiedMonthlyButton;
        this.audioButton = dateTakenDailyButton;
        this.documentButton = dateTakenMonthlyButton;
        this.allButton = filesButton;
        this.otherButton = extensionButton;
        this.descendingButton = descendingButton;
    }

}
