/*
 * Sets CENTER_CROP when the view is created, so the picture fills the whole thumbnail and any
 * overflow is cropped; only the XML constructor exists.
 */
package com.rs.photoEditor.imageSelect.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The thumbnail of a selected picture in the strip.
 */
public class IgnoreRecycleImageView extends AppCompatImageView {
    public IgnoreRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
