/*
 * Wraps one Drawable and takes the sticker size from its intrinsic size. It draws the drawable
 * inside the entity's matrix and flip through concatTo.
 */
package stickerkit;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker that shows a drawable at its intrinsic size (an image loaded from a file).
 */
public class StickerDrawable extends StickerEntity {

    private Drawable drawable;

    public StickerDrawable(Drawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        concatTo(canvas);
        // Bounds are set again here because setDrawable stores a new drawable without sizing it.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        // The max with 1 turns the -1 reported by a drawable without an intrinsic size into a
        // 1-pixel side, so mapping and hit tests never get an empty box.
        return Math.max(1, drawable.getIntrinsicWidth());
    }

    @Override
    public int getHeight() {
        return Math.max(1, drawable.getIntrinsicHeight());
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public StickerDrawable setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }
}
