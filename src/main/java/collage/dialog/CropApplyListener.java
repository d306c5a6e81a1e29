/*
 * Applies a crop picked in a dialog: it takes the image out of the activity's crop view, stores it
 * on the activity, and puts it into the selected layer of the current collage along with the
 * activity's imageSource. It then redraws the canvas and closes the dialog.
 */
package collage.dialog;

import android.content.DialogInterface;

import com.dordevo.CollageEditor.CollageEditActivity;

public class CropApplyListener implements DialogInterface.OnClickListener {

    public final CollageEditActivity activity;

    public CropApplyListener(CollageEditActivity collageEditActivity) {
        activity = collageEditActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        CollageEditActivity collageEditActivity = this.activity;
        collageEditActivity.croppedImage = collageEditActivity.cropView.getCroppedImage();

        CollageEditActivity.CollageCanvas collageCanvas = this.activity.collageCanvas;
        // Uses the activity's currentCollage and selectedLayerIndex as they stand when the button
        // is pressed.
        collageCanvas.collages.get(collageCanvas.currentCollage).layers[this.activity.selectedLayerIndex].setImage(this.activity.croppedImage, this.activity.imageSource);

        this.activity.collageCanvas.invalidate();
        dialogInterface.dismiss();
    }
}
