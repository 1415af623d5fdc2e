/*
 * Wraps one bitmap as a Drawable that paints it with a dithering, anti-aliasing, bitmap-filtering
 * Paint. The intrinsic and minimum sizes are the bitmap's size, fixed when the object is built.
 * Alpha and colour-filter changes go to that shared Paint, so they apply to every later draw.
 */
package app.graphics.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Drawable that draws a bitmap with a dithering, anti-aliasing, filtering paint.
 */
public class BitmapDrawableWrapper extends Drawable {
    protected PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    protected Bitmap bitmap;
    protected Paint paint;
    protected int width, height;

    protected Rect srcRect;
    protected RectF dstRect;

    private float targetWidth = 100, targetHeight = 100;

    /**
     * A null bitmap gives a 0x0 drawable. draw() then paints nothing.
     */
    public BitmapDrawableWrapper(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        } else {
            width = 0;
            height = 0;
        }

        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        srcRect = new Rect(0, 0, width, height);
        dstRect = new RectF(0.5f, 0.5f, width - 0.5f, height - 0.5f);
    }

    @Override
    public void draw(Canvas canvas) {
        // Skips drawing when there is no bitmap or it has been recycled, since drawing a recycled
        // bitmap throws.
        if (bitmap == null || bitmap.isRecycled()) {return;}

        // srcRect serves as both source and destination, so the whole bitmap is drawn at its own
        // pixel size from the canvas origin. getBounds() plays no part.
        canvas.drawBitmap(bitmap, srcRect, srcRect, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Reports TRANSLUCENT because of anti-aliased edges and settable alpha.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    /**
     * The minimum size equals the intrinsic size, so layouts cannot shrink this drawable below the
     * bitmap.
     */
    @Override
    public int getMinimumHeight() {
        return height;
    }

    @Override
    public int getMinimumWidth() {
        return width;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
