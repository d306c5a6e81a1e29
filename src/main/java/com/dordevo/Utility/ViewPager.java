/*
 * Subclass of the AndroidX ViewPager with only the (Context, AttributeSet) constructor, which
 * layout inflation calls.
 */
package com.dordevo.Utility;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The preview's pager, inflated from the layout; it pages like the AndroidX ViewPager it extends.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
