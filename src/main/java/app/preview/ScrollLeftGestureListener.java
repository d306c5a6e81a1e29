/*
 * Gesture listener for the video viewer. A double tap seeks backward and flashes the rewind
 * indicator. A vertical one-finger drag changes brightness. With tapToChange set, a confirmed
 * single tap shows the previous item. onDown stores the starting y, and onScroll compares each
 * move against it.
 */
package app.preview;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dordevo.Preview.Act_Preview;

public class ScrollLeftGestureListener extends GestureDetector.SimpleOnGestureListener {
    public float lastTouchY;
    public final MediaViewer viewer;
    public ScrollLeftGestureListener(MediaViewer viewer) {
        this.viewer = viewer;
    }





    @Override
    public boolean onDoubleTap(MotionEvent e) {
        this.viewer.seek(false);

        viewer.showSeekIndicator(viewer.binding.rewindIndicator);
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        lastTouchY = e.getY();
        return super.onDown(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Scrolls with more than one finger are consumed but change nothing.
        if (e2.getPointerCount() != 1)
            return true;

        float diffX = Math.abs(e2.getX() - e1.getX());
        float diffY = Math.abs(e2.getY() - e1.getY());
        if (diffX < diffY){
            // Example: down at y 200, now at y 230, with a step distanceY of -15. Then 30 > 10 and
            // 15 > 10, so changeBrightness(false) runs and 230 becomes the new reference.
            if (diffY > 10 && Math.abs(distanceY) > 10) {
                if (e2.getY() > lastTouchY)
                    viewer.changeBrightness(false);
                else
                    viewer.changeBrightness(true);
                lastTouchY = e2.getY();
            }
        }
        // Every scroll is reported as handled.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // The host must be an Act_Preview, or the cast throws.
        if (viewer.tapToChange)
            ((Act_Preview) viewer.getActivity()).showPrevious();
        return true;

    }
}
