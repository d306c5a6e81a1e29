/*
 * Click handler that starts or pauses playback through MediaViewer.togglePlayback.
 */
package app.preview;

import android.view.View;

public final class ZoomResetClickListener implements View.OnClickListener {
    public final MediaViewer viewer;

    public ZoomResetClickListener(MediaViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void onClick(View it) {
       viewer.togglePlayback();
    }

}
