/*
 * Click handler that switches the viewer between playing and paused through togglePlayback.
 */
package app.preview;

import android.view.View;

public final class ZoomResetTapListener implements View.OnClickListener {
    public final MediaViewer viewer;

    public ZoomResetTapListener(final MediaViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void onClick(View it) {
        this.viewer.togglePlayback();
    }

}
