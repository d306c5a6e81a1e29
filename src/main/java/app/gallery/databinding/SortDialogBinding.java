/*
 * Inflates the sort dialog layout and gathers its radio buttons (count, last modified, name, size,
 * ascending, descending), two radio groups, a note text and the scrolling root into one object,
 * failing fast when a required view is absent. inflate is the entry point: it finds each view by
 * ID in a fixed order and records the ID being sought before each lookup. It then either hands
 * every found view to the constructor or, at the first null, leaves the labeled block and throws
 * with that ID's resource name. The layout's root must itself be a NestedScrollView, because
 * inflate casts it.
 */
package app.gallery.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.dordevo.R;

public final class SortDialogBinding {
  /**
   * The inflated layout root. inflate passes this same object as the scrollView argument too.
   */
  @NonNull
  public final NestedScrollView scrollRoot;

  @NonNull
  public final RadioButton ascendingButton;

  @NonNull
  public final RadioButton descendingButton;

  @NonNull
  public final RadioGroup sortGroup;

  /**
   * Holds the view found under R.id.radio_order, while sortGroup holds the one under
   * R.id.radio_group.
   */
  @NonNull
  public final RadioGroup orderGroup;

  @NonNull
  public final RadioButton countButton;

  @NonNull
  public final RadioButton modifiedButton;

  @NonNull
  public final RadioButton nameButton;

  @NonNull
  public final RadioButton sizeButton;

  @NonNull
  public final TextView noteText;

  /**
   * Parameters share types (six RadioButtons, two RadioGroups, two NestedScrollViews), so a
   * swapped argument still compiles. The order must match the names used by inflate.
   */
  public SortDialogBinding(@NonNull NestedScrollView scrollRoot,
      @NonNull RadioButton ascendingButton, @NonNull RadioButton descendingButton,
      @NonNull RadioGroup sortGroup, @NonNull RadioGroup orderGroup, @NonNull RadioButton countButton,
      @NonNull RadioButton modifiedButton, @NonNull RadioButton nameButton,
      @NonNull RadioButton sizeButton, @NonNull LinearLayout sortingDialogHolder,
      @NonNull NestedScrollView scrollView, @NonNull TextView noteText) {
    this.scrollRoot = scrollRoot;
    this.ascendingButton = ascendingButton;
    this.descendingButton = descendingButton;
    this.sortGroup = sortGroup;
    this.orderGroup = orderGroup;
    this.countButton = countButton;
    this.modifiedButton = modifiedButton;
    this.nameButton = nameButton;
    this.sizeButton = sizeButton;
    this.noteText = noteText;
  }

  /**
   * Returns a binding over a freshly inflated layout that is not attached to any parent, so the
   * caller must place the root view itself.
   */
  @NonNull
  @SuppressLint("ResourceType")
  public static SortDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the layout's own root view is returned
    // unattached, and its root layout parameters are not resolved against any parent.
    View root = inflater.inflate(R.layout.ly_album_sort, null, false);
    // Holds the ID of the lookup in progress, so the exception after the block can name the view
    // that was missing.
    int id;
    // Any break leaves this block with id still set to the failed lookup; only a full pass of
    // every check reaches the return inside it.
    missingId: {
      id = R.id.order_ascending;
      RadioButton ascendingButton = root.findViewById(R.id.order_ascending);
      if (ascendingButton == null) {
        break missingId;
      }

      id = R.id.order_desending;
      RadioButton descendingButton = root.findViewById(R.id.order_desending);
      if (descendingButton == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup sortGroup = root.findViewById(R.id.radio_group);
      if (sortGroup == null) {
        break missingId;
      }

      id = R.id.radio_order;
      RadioGroup orderGroup = root.findViewById(R.id.radio_order);
      if (orderGroup == null) {
        break missingId;
      }

      // Because id is set before each lookup, the check order decides which view is reported. For
      // example, if both sort_count and sort_size are absent, the message names sort_count, since
      // it is checked first.
      id = R.id.sort_count;
      RadioButton countButton = root.findViewById(R.id.sort_count);
      if (countButton == null) {
        break missingId;
      }

      id = R.id.sort_last_modified;
      RadioButton modifiedButton = root.findViewById(R.id.sort_last_modified);
      if (modifiedButton == null) {
        break missingId;
      }

      id = R.id.sort_name;
      RadioButton nameButton = root.findViewById(R.id.sort_name);
      if (nameButton == null) {
        break missingId;
      }

      id = R.id.sort_size;
      RadioButton sizeButton = root.findViewById(R.id.sort_size);
      if (sizeButton == null) {
        break missingId;
      }

      id = R.id.sorting_dialog_holder;
      LinearLayout sortingDialogHolder = root.findViewById(R.id.sorting_dialog_holder);
      if (sortingDialogHolder == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a NestedScrollView throws
      // ClassCastException here rather than the missing-view error, before tv_sorting_note is
      // looked up.
      NestedScrollView scrollView = (NestedScrollView) root;

      id = R.id.tv_sorting_note;
      TextView noteText = root.findViewById(R.id.tv_sorting_note);
      if (noteText == null) {
        break missingId;
      }

      // The same root object fills both scrollRoot and the scrollView argument.
      return new SortDialogBinding((NestedScrollView) root, ascendingButton, descendingButton,
          sortGroup, orderGroup, countButton, modifiedButton, nameButton, sizeButton,
          sortingDialogHolder, scrollView, noteText);
    }
    // The message uses the full resource name, for example "com.dordevo:id/sort_size" when
    // sort_size is absent.
    String missingId = root.getResources().getResourceName(id);
    // Reached only after a break, so a null from any findViewById above ends in this
    // NullPointerException rather than in a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
