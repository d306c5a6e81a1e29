/*
 * Drives the FastScroller from RecyclerView scroll events. It shows the handle while the user
 * drags the list, and schedules hiding when scrolling stops or the list cannot scroll. It also
 * tracks the scroll offset to move the handle.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.dordevo.Utility.FastScroller;

public class FastScrollerScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {

        if (!scroller.scrollable) { // not scrollable
            scroller.scheduleHide();
            return;
        }
        // State 1 is RecyclerView.SCROLL_STATE_DRAGGING and 0 is SCROLL_STATE_IDLE; state 2,
        // settling, changes nothing here.
        if (newState == 1) { // scrolling
            scroller.showHandle();
        } else if (newState == 0) { // not scrolling
            scroller.scheduleHide();
        }
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {

        if (!scroller.scrollable) { // if not scrollable, don't do anything
            return;
        }
        if (!scroller.handle.isSelected()) { // if the handle isn't being dragged,
            // hide the bubble
            scroller.bubble.setAlpha(0.0f);
            scroller.bubble.setText("");
            scroller.bubbleHandler.removeCallbacksAndMessages(null);
        }
        // scrollOffset is the running sum of dy; for example, an offset of 100 plus a dy of -150
        // gives -50, which is then passed to clamp with the bounds 0 and contentHeight.
        scroller.scrollOffset = (int) (scroller.scrollOffset+dy);
        scroller.scrollOffset = (int) scroller.clamp(0, scroller.contentHeight, scroller.scrollOffset);

        scroller.updateHandlePosition();
    }

    public final FastScroller scroller;

    public FastScrollerScrollListener(FastScroller fastscroller1) {
        super();
        scroller = fastscroller1;
    }
}
