package app.ui;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dordevo.Utility.FastScroller;

public class FastScrollerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final FastScroller scroller;

    public FastScrollerLayoutListener(FastScroller fastscroller1) {
        super();
        scroller = fastscroller1;
    }

    @Override
    public void onGlobalLayout() { // recalculate scrollability
        // Removes itself first, so this runs once per registration and not on every later layout
        // pass.
        scroller.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (scroller.recyclerView != null && scroller.recyclerView.getAdapter() != null && scroller.recyclerView.getChildCount() > 0 && !scroller.contentSet) {
            int spanCount = ((GridLayoutManager) scroller.recyclerView.getLayoutManager()).getSpanCount();
            // Rows times the height of the first child. For example, 25 items in 4 spans gives
            // 24/4+1 = 7 rows, and at 300 px each that is 2100. This needs a GridLayoutManager and
            // rows of equal height; with no laid-out child yet it waits for the next registration.
            scroller.contentHeight = (int) ((Math.floor((scroller.recyclerView.getAdapter().getItemCount() - 1) / spanCount) + 1) * (scroller.recyclerView.getChildAt(0).getHeight()));
            // Only ever sets the flag to true, so an earlier true is kept.
            if (scroller.contentHeight > scroller.viewHeight) {
                scroller.scrollable = true;
            }
            // When the content fits, pending messages and running fades are cancelled so that
            // nothing shows the bubble or handle again.
            if (!scroller.scrollable) {
                scroller.bubbleHandler.removeCallbacksAndMessages(null);
                scroller.bubble.animate().cancel();
                scroller.bubble.setAlpha(0.0f);
                scroller.bubble.setText("");
                scroller.hideHandler.removeCallbacksAndMessages(null);
                scroller.handle.animate().cancel();
                scroller.handle.setAlpha(0.0f);
            }
        }
    }
}
