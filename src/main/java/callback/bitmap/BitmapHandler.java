/*
 * Extends BitmapReceiver's receive with a second single-Bitmap method, handle.
 */
package callback.bitmap;

import android.graphics.Bitmap;

public interface BitmapHandler extends BitmapReceiver {
    void handle(Bitmap bitmap);
}
