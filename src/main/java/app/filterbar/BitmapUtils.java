/*
 * Returns the given bitmap unchanged, ignoring the context and requested size.
 */
package app.filterbar;

import android.content.Context;
import android.graphics.Bitmap;

public class BitmapUtils {

    public static Bitmap passThrough(Context context, Bitmap bitmap, int requestSize) {
        return bitmap;
    }
}
