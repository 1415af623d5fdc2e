/*
 * Decodes bitmaps from file paths, raw resources and assets. decodeScaledFile first decodes a file
 * with a coarse sample size from calculateInSampleSize, then scales it exactly with a Matrix so
 * that the longer side equals the requested resolution. The resource and asset loaders return null
 * when opening or decoding fails.
 */
package app.graphics.bitmap;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating any pixels, so the
        // sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        options.inPurgeable = true;
        options.inInputShareable = true;

        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Takes the smaller of the two ratios, so the longer side lands on the resolution. For 800x400
     * at 200, the ratios are 0.25 and 0.5, and the result is 200x100. A smaller image is scaled
     * up.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int resolution) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float scaleHor = (float) resolution / width;
        float scaleVer = (float) resolution / height;

        float scale = scaleHor < scaleVer ? scaleHor : scaleVer;

        Matrix m = new Matrix();
        m.postScale(scale, scale);

        Bitmap resized = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
        return resized;
    }

    public static Bitmap decodeScaledFile(String file, int resolution) {

        Bitmap bitmap = decodeSampledFile(file, resolution, resolution);
        // Returns null when the file is missing or cannot be decoded.
        if (bitmap == null) {return null;}

        Bitmap scaledBitmap = scaleBitmap(bitmap, resolution);
        // Calls recycle only when scaling produced a new object, so the bitmap being returned is
        // never passed to recycle.
        if (bitmap != scaledBitmap) {
            recycle(bitmap, false);
        }
        return scaledBitmap;
    }

    /**
     * Returns 1 unless a dimension exceeds the request. For 4000x3000 with a request of 1000x1000,
     * the width ratio rounds to 4 and the height ratio to 3, so the result is 4.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            final float widthRatio = (float) width / reqWidth;
            final int heightRatio = Math.round((float) height / reqHeight);

            // Choose the larger ratio as inSampleSize value
            inSampleSize = heightRatio > Math.round(widthRatio) ? heightRatio : Math.round(widthRatio);

        }

        return inSampleSize;
    }


    // does nothing
    public static void recycle(Bitmap bitmap, boolean recycle) {
    }

    /**
     * Returns null if the stream cannot be read or decoded. An IOException is only printed.
     */
    public static Bitmap decodeResource(Resources resources, int resId) {
        Bitmap bitmap = null;
        try {
            InputStream is = resources.openRawResource(resId);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap decodeAsset(Resources resources, String assetName) {
        Bitmap bitmap = null;
        try {
            AssetManager assetManager = resources.getAssets();
            InputStream istr = assetManager.open(assetName);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
