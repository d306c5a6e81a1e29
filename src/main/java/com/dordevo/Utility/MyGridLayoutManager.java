/*
 * GridLayoutManager, built from a span count or XML attributes, that turns off predictive item
 * animations, so RecyclerView skips the pre-layout pass and runs only simple item animations.
 */
package com.dordevo.Utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class MyGridLayoutManager extends GridLayoutManager {
    public MyGridLayoutManager(Context context, int spancount) {
        super(context, spancount);
    }

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
