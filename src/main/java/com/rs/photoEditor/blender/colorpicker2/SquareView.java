/*
 * Measures a view as a square whose side comes from whichever dimension the parent constrains, the
 * smaller of the two when both are, and never less than DensityUtils.dpToPx(context, 200).
 */
package com.rs.photoEditor.blender.colorpicker2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

class SquareView extends View {

    private final int minSize;

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        minSize = DensityUtils.dpToPx(context, 200);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        final int w1 = View.MeasureSpec.getSize(widthMeasureSpec);
        final int w2 = View.MeasureSpec.getSize(heightMeasureSpec);
        final int mode1 = View.MeasureSpec.getMode(widthMeasureSpec);
        final int mode2 = View.MeasureSpec.getMode(heightMeasureSpec);

        // When both modes are UNSPECIFIED the height size is used; width EXACTLY 300 with height
        // AT_MOST 500 gives a 300 by 300 square.
        int i;
        if (mode1 == View.MeasureSpec.UNSPECIFIED) {
            i = w2;
        } else if (mode2 == View.MeasureSpec.UNSPECIFIED) {
            i = w1;
        } else {
            i = Math.min(w1, w2);
        }
        i = Math.max(i, minSize);

        setMeasuredDimension(i, i);
    }
}
