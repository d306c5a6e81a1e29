/*
 * Applies the choice from the view-type dialog. The selected radio button sets the static
 * Act_Main.viewType, which is saved under alb_view_type. The span count, zoom setup and album list
 * are then refreshed before the dialog closes.
 */
package app.gallery.listener;

import android.content.DialogInterface;

import com.dordevo.Activity.Act_Main;

import app.gallery.databinding.SortOrderBinding;
import app.ui.PrefsHelper;

public class ViewTypeConfirmListener implements DialogInterface.OnClickListener {
    public final Act_Main activity;
    public final SortOrderBinding dialog;


    public ViewTypeConfirmListener(Act_Main activity, SortOrderBinding dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // view type 2: large album cards, 1: regular album items
        if (dialog.orderGroup.getCheckedRadioButtonId() == dialog.ascendingRadio.getId()) {
            Act_Main.viewType = 2;
        } else {
            Act_Main.viewType = 1;
        }

        // viewType is set before the refresh calls, because the adapter reads the static field
        // when it rebuilds holders after notifyDataSetChanged.
        PrefsHelper.putIntPref(activity.activity, "alb_view_type", Act_Main.viewType);
        activity.updateSpanCount();
        activity.setupZoom();
        activity.adapter.notifyDataSetChanged();

        dialogInterface.dismiss();

    }
}
