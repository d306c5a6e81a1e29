/*
 * Image view measured with the width spec for both dimensions, so its height follows the same
 * constraint as its width, giving a square when exact.
 */
package com.dordevo.Utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class View_SquareImage extends AppCompatImageView {
    public View_SquareImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
