/*
 * Click handler that shows or hides the viewer's controls through MediaViewer.toggleControls.
 */
package app.preview;

import android.view.View;

public final class ZoomFitClickListener implements View.OnClickListener {
    public final MediaViewer viewer;

    public ZoomFitClickListener(final MediaViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void onClick(View it) {
        this.viewer.toggleControls();
    }

}
