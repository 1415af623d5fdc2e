/*
 * CENTER_CROP scales the picture to cover the view, keeping its aspect ratio, and trims the
 * overflow evenly on both sides.
 */
package app.gallery.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A grid cell's thumbnail: an image view that fills its cell and crops the picture to it.
 */
public class ThumbnailView extends AppCompatImageView {
    public ThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
