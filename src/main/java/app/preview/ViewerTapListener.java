/*
 * Gesture listener for the video viewer; what a double tap or confirmed single tap does depends on
 * the zone that getTapZone reports.
 */
package app.preview;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dordevo.Preview.Act_Preview;

public class ViewerTapListener extends GestureDetector.SimpleOnGestureListener {
    public final MediaViewer viewer;
    public ViewerTapListener(MediaViewer viewer) {
        this.viewer = viewer;
    }
    @Override
    public boolean onDoubleTap(MotionEvent e) {

        // Zone 0 seeks backward and shows the rewind indicator, zone 1 seeks forward and shows the
        // forward indicator, and any other zone toggles playback.
        int zone = this.viewer.getTapZone(e, true);
        if (zone != 0) {
            if (zone != 1) {
                this.viewer.togglePlayback();
            } else {
                this.viewer.seek(true);
                viewer.showSeekIndicator(viewer.binding.forwardIndicator);
            }
        } else {
            this.viewer.seek(false);

            viewer.showSeekIndicator(viewer.binding.rewindIndicator);

        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Without tapToChange, every single tap toggles the controls. With it, zone 0 shows the
        // previous item, zone 1 the next, and other zones toggle the controls. The host must be an
        // Act_Preview for the casts.
        if (!viewer.tapToChange)
            this.viewer.toggleControls();
        else{
            int zone = this.viewer.getTapZone(e, false);
            if (zone == 0)
                ((Act_Preview) this.viewer.getActivity()).showPrevious();
            else if (zone == 1)
                ((Act_Preview) this.viewer.getActivity()).showNext();
            else
                this.viewer.toggleControls();
        }
        return true;
    }
}
