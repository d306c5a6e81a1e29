/*
 * GridLayoutManager inflated from XML attributes with predictive item animations turned off, so
 * RecyclerView skips the pre-layout pass those animations need.
 */
package com.dordevo.Utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class Manager_GridLy extends GridLayoutManager {

    public Manager_GridLy(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

   @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
