package com.rs.photoEditor.editor.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Uses the width spec for both dimensions to keep the layout square.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is never consulted, so layout_height has no effect on this
        // view.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
