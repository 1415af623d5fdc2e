/*
 * Returns the bitmap itself for null or non-positive sizes; createScaledBitmap takes width before
 * height, unlike scale.
 */
package helpers;

import android.graphics.Bitmap;

/** Scales a bitmap to the given height and width. */
public class BitmapScaler {
    public Bitmap scale(Bitmap bitmap, int height, int width) {
        if (bitmap == null || height <= 0 || width <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
