/*
 * Applies the grouping picked in the album media group dialog. It maps the checked radio buttons
 * to a groupType code on the activity, stores that code under "alb_group_media_type", and rebuilds
 * the shared AlbumMediaLoadTask.items list with the new grouping. The regrouped list is then
 * pushed to the static adapter, and the fast scroller is attached again before the dialog closes.
 */
package app.gallery.listener;

import android.content.DialogInterface;

import com.dordevo.Activity.Act_AlbumMedia;

import app.gallery.databinding.MediaGroupDialogViews;
import app.media.AlbumMediaLoadTask;
import app.ui.PrefsHelper;

public class AlbumGroupDialogListener implements DialogInterface.OnClickListener {

    public final Act_AlbumMedia media;
    public final MediaGroupDialogViews binding;

    public AlbumGroupDialogListener(final Act_AlbumMedia act_albummedia, final MediaGroupDialogViews mediaGroupDialogViews) {
        this.media = act_albummedia;
        this.binding = mediaGroupDialogViews;
    }

    /**
     * Group codes are none 1, date modified daily 2, date taken daily 4, media type 8, extension 16,
     * date modified monthly 64 and date taken monthly 128. Descending adds 0x400, so 2 becomes 0x402.
     */
    @Override
    public void onClick(final DialogInterface dialogInterface, int i) {
        if (this.binding.typeGroup.getCheckedRadioButtonId() == this.binding.noneButton.getId()) {
            this.media.groupType = 1;
        } else if (this.binding.typeGroup.getCheckedRadioButtonId() == this.binding.dateModifiedDailyButton.getId()) {
            this.media.groupType = 2;
        } else if (this.binding.typeGroup.getCheckedRadioButtonId() == this.binding.dateModifiedMonthlyButton.getId()) {
            this.media.groupType = 64;
        } else if (this.binding.typeGroup.getCheckedRadioButtonId() == this.binding.dateTakenDailyButton.getId()) {
            this.media.groupType = 4;
        } else if (this.binding.typeGroup.getCheckedRadioButtonId() == this.binding.dateTakenMonthlyButton.getId()) {
            this.media.groupType = 128;
        } else if (this.binding.typeGroup.getCheckedRadioButtonId() == this.binding.mediaTypeButton.getId()) {
            this.media.groupType = 8;
        } else if (this.binding.typeGroup.getCheckedRadioButtonId() == this.binding.extensionButton.getId()) {
            this.media.groupType = 16;
        }
            // For example, date taken monthly with descending gives 128 | 0x400 = 0x480.
            if (this.binding.orderGroup.getCheckedRadioButtonId() == this.binding.descendingButton.getId()) {
                this.media.groupType |= 0x400;
            }
        // The code is stored in preferences; the layout listener reads the same key to decide
        // whether header rows take height.
        PrefsHelper.putIntPref(this.media.activity, "alb_group_media_type", this.media.groupType);
            PrefsHelper.mediaDirty = true;
            // groupMedia rebuilds the list from the current items, and the result replaces the
            // static list before the adapter receives it.
            AlbumMediaLoadTask.items = this.media.groupMedia(AlbumMediaLoadTask.items);
            Act_AlbumMedia.mediaAdapter.setItems(AlbumMediaLoadTask.items);
            // The scroller is attached again after the adapter has the new items.
            this.media.attachScroller();
            dialogInterface.dismiss();

        }
    }
