/*
 * A RelativeLayout whose measuring goes through an AspectHelper attached from the layout
 * attributes at construction. The ratio and square setters pass their values to that helper, and
 * onMeasure gives RelativeLayout the width and height the helper reports in place of the incoming
 * specs.
 */
package com.rs.photoEditor.editor.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.editor.AspectHelper;

public class RatioRelativeLayout extends RelativeLayout {
    private AspectHelper aspectHelper;

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.aspectHelper = AspectHelper.attach(this, attrs);
    }

    public void setAspectRatio(float ratio) {
        if (this.aspectHelper != null) {
            this.aspectHelper.setRatio(ratio);
        }
    }

    public void setSquare(boolean isSquare) {
        if (this.aspectHelper != null) {
            this.aspectHelper.setExact(isSquare);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When attach gave no helper, both setters do nothing and the parent's specs reach
        // RelativeLayout unchanged.
        if (this.aspectHelper != null) {
            this.aspectHelper.onMeasure(widthMeasureSpec, heightMeasureSpec);
            widthMeasureSpec = this.aspectHelper.getMeasuredWidth();
            heightMeasureSpec = this.aspectHelper.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
