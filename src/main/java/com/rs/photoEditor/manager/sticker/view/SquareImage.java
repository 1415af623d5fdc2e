package com.rs.photoEditor.manager.sticker.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Height always follows the width spec, so the parent's height constraint is ignored.
 */
public class SquareImage extends AppCompatImageView {
    public SquareImage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onMeasure(int i, int i2) {
        // Width spec is used for both dimensions to keep the view square
        super.onMeasure(i, i);
    }
}
