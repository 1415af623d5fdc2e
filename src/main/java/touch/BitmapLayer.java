/*
 * Wraps a bitmap as a MotionEntity whose size is the bitmap's own pixel size, drawn through the
 * matrix the base class builds from the layer. The constructor shrinks the layer to fit the canvas
 * and centres it.
 */
package touch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** A picture on a MotionView, first fitted into and centred on the canvas. */
public class BitmapLayer extends MotionEntity {

    private final Bitmap bitmap;

    public BitmapLayer(LayerSettings layer, Bitmap bitmap, int canvasWidth, int canvasHeight) {
        super(layer, canvasWidth, canvasHeight);
        this.bitmap = bitmap;
        // Fit is used only to shrink. A 2000x1000 bitmap on a 1000x800 canvas gives min(0.5, 0.8)
        // = 0.5, while a bitmap smaller than the canvas keeps scale 1.
        float fit = Math.min((float) canvasWidth / getWidth(), (float) canvasHeight / getHeight());
        if (fit > 0 && fit < 1f) {
            layer.setScale(fit);
        }
        // The unscaled box is centred, e.g. x = (1000 - 2000) / 2 / 1000 = -0.5. Because the scale
        // acts about the content centre, the scaled picture stays centred too.
        layer.setX((canvasWidth - getWidth()) / 2f / Math.max(1, canvasWidth));
        layer.setY((canvasHeight - getHeight()) / 2f / Math.max(1, canvasHeight));
    }

    @Override
    public int getWidth() {
        return Math.max(1, bitmap.getWidth());
    }

    @Override
    public int getHeight() {
        return Math.max(1, bitmap.getHeight());
    }

    @Override
    protected void drawContent(Canvas canvas, Paint paint) {
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
