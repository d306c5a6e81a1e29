/*
 * Click handler on the fragment's gifView that switches full screen on or off through
 * PhotoPreviewFragment.toggleFullscreen.
 */
package app.preview;

import android.view.View;

public final class GifToggleClickListener implements View.OnClickListener {
    public final PhotoPreviewFragment fragment;

    public GifToggleClickListener(PhotoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        fragment.toggleFullscreen();
    }

}
