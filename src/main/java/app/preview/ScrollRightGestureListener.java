/*
 * Gesture listener for the video viewer. A double tap seeks forward and flashes the forward
 * indicator. A vertical one-finger drag changes volume. With tapToChange set, a confirmed single
 * tap shows the next item. lastTouchY, set in onDown and after each change, decides the drag
 * direction.
 */
package app.preview;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dordevo.Preview.Act_Preview;

public class ScrollRightGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final MediaViewer viewer;
    public float lastTouchY;
    public ScrollRightGestureListener(MediaViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        this.viewer.seek(true);
        viewer.showSeekIndicator(viewer.binding.forwardIndicator);
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        lastTouchY = e.getY();
        return super.onDown(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // With more than one finger down, the scroll is consumed and nothing changes.
        if (e2.getPointerCount() != 1)
            return true;

        float diffX = Math.abs(e2.getX() - e1.getX());
        float diffY = Math.abs(e2.getY() - e1.getY());
        if (diffX < diffY){
            // Both the whole drag and the latest step must exceed 10 pixels vertically. Example:
            // down at y 400, now at y 370, with a step distanceY of 12: the finger moved up, so
            // changeVolume(true) runs and 370 becomes the reference.
            if (diffY > 10 && Math.abs(distanceY) > 10) {
                if (e2.getY() > lastTouchY)
                    viewer.changeVolume(false);
                else
                    viewer.changeVolume(true);
                lastTouchY = e2.getY();
            }
        }

        // Returns the SimpleOnGestureListener default, which is false.
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (viewer.tapToChange)
            ((Act_Preview) viewer.getActivity()).showNext();
        return true;

    }
}
