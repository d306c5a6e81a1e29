/*
 * RecyclerView subclass that adds nothing beyond the two-argument constructor used when inflating
 * from XML.
 */
package com.dordevo.Utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class Custom_Recycler_View extends RecyclerView {

    public Custom_Recycler_View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
