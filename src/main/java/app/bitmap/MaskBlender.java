/*
 * Draws the source stretched to width x height onto a new ARGB_8888 bitmap, then draws the mask
 * stretched to the same bounds with DST_IN. Only the mask's alpha matters, not its colour, and the
 * two bitmaps need not share a size.
 */
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * Cuts the picture out along a mask: the result, width x height, keeps the picture where the mask
 * is opaque and is transparent where the mask is.
 */
public class MaskBlender {

    public static Bitmap blend(Context context, Bitmap source, Bitmap mask, int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Rect bounds = new Rect(0, 0, width, height);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, null, bounds, paint);
        // DST_IN keeps the destination times the source alpha, so a mask pixel at half alpha
        // leaves the picture at half opacity.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, null, bounds, paint);
        return result;
    }
}
