/*
 * Clears the text of the FastScroller's bubble, reached through the wrapped hide runnable's
 * scroller, but only when the bubble's alpha is exactly 0, so the text is never removed from a
 * bubble that is still visible.
 */
package app.ui;

import com.dordevo.Utility.FastScroller;

public final class FastScrollerHideTask implements Runnable {

        public final FastScroller.BubbleHideRunnable hideRunnable;

        public FastScrollerHideTask(FastScroller.BubbleHideRunnable hideRunnable) {
            this.hideRunnable = hideRunnable;
        }

        @Override
        public final void run() {
            FastScroller owner = hideRunnable.scroller;
            if(owner.bubble.getAlpha() == 0.0f){
                owner.bubble.setText("");
            }
        }
    }
