package blur;

import android.content.Context;
import android.graphics.Bitmap;

import app.blur.BlurFilter;

/** A blurred copy of a picture, for backgrounds: made small, then blurred both ways with app.blur's kernel. */
public class BitmapLoader {
    private static final int MAX_SIDE = 300;
    private static final int RADIUS = 12;

    public static BitmapLoader with(Context context) {
        return new BitmapLoader();
    }

    public Bitmap blur(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        BlurFilter.blurPixels(pixels, width, height, RADIUS, 2);
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
