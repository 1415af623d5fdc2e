/*
 * Process-wide static holder for one bitmap and a key string.
 */
package state;

import android.graphics.Bitmap;

public class SavedState {
    public static Bitmap savedBitmap;
    public static String savedKey="SAVED";
}
