/*
 * Click handler on the fragment's gestureImage that switches full screen through
 * PhotoPreviewFragment.toggleFullscreen.
 */
package app.preview;

import android.view.View;

public final class ThumbToggleClickListener implements View.OnClickListener {
    public final PhotoPreviewFragment fragment;

    public ThumbToggleClickListener(PhotoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
            fragment.toggleFullscreen();
    }

}
