/*
 * An ImageView for inflation from XML that swallows any runtime failure during its own drawing.
 */
package com.rs.photoEditor.collage.collageUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The collage background: an ImageView that skips drawing a bitmap recycled under it. */
public class IgnoreRecycleImageView extends AppCompatImageView {

    public IgnoreRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any RuntimeException from the normal draw is dropped. The view then shows nothing new
        // for that frame instead of crashing.
        try {
            super.onDraw(canvas);
        } catch (RuntimeException ignored) {
            // "trying to use a recycled bitmap": the background is being replaced
        }
    }
}
