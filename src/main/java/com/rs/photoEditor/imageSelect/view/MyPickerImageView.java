/*
 * Adds nothing to ThumbnailView; its only constructor is the two-argument one, so it can only be
 * created by inflating layout XML.
 */
package com.rs.photoEditor.imageSelect.view;

import android.content.Context;
import android.util.AttributeSet;

import app.gallery.widget.ThumbnailView;

/**
 * The picker grid's thumbnail view (item_gallery_media), the same view as ThumbnailView.
 */
public class MyPickerImageView extends ThumbnailView {
    public MyPickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
