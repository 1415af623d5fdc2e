/*
 * Creates, copies, crops, scales and places bitmaps for the editor. Scaling and clamping read the
 * shared size limit from EditorState.computeMaxBitmapSize, so the sizes they produce keep both
 * sides within it. New bitmaps are ARGB_8888, and blank ones start transparent. Many helpers
 * return null for a null source and catch exceptions, handing back null or a blank bitmap instead
 * of throwing, so callers must check the result.
 */
package app.editor2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

public class BitmapUtils {

    /**
     * Recycles only a live bitmap, and returns null in every case so a caller can drop its
     * reference in the same assignment.
     */
    public static Bitmap recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return null;
    }

    /**
     * Shrinks a size whose larger side exceeds the limit so that side equals the limit, keeping
     * the ratio with integer division. With a limit of 1200, 3000 by 1500 becomes 1200 by 600. A
     * size within the limit comes back unchanged.
     */
    public static Point clampToMaxSize(int width, int height) {
        int result1 = width;
        int result2 = height;

        int maxSize = EditorState.computeMaxBitmapSize();

        if (result1 > maxSize || result2 > maxSize) {
            if (result1 == result2) {
                result1 = maxSize;
                result2 = maxSize;
            } else if (result1 > result2) {
                result2 = maxSize * result2 / result1;
                result1 = maxSize;
            } else {
                result1 = maxSize * result1 / result2;
                result2 = maxSize;
            }
        }

        return new Point(result1, result2);
    }

    public static Bitmap scaleBitmap(Bitmap sourceBitmap, int targetWidth, int targetHeight) {
        if (sourceBitmap == null) {
            return null;
        }

        Bitmap result = null;

        try {
            int maxSize = EditorState.computeMaxBitmapSize();
            int scaledWidth, scaledHeight;

            // Width is fitted first, and the height test below uses the original targets, so the
            // ratio survives both steps. With a limit of 1200, 2000 by 6000 first becomes 1200 by
            // 3600, then 400 by 1200.
            if (targetWidth > maxSize) {
                scaledHeight = maxSize * targetHeight / targetWidth;
                scaledWidth = maxSize;
            } else {
                scaledWidth = targetWidth;
                scaledHeight = targetHeight;
            }

            if (scaledHeight > maxSize) {
                scaledWidth = targetWidth * maxSize / targetHeight;
                scaledHeight = maxSize;
            }

            // A matching size copies the source instead, so the result is a separate mutable
            // bitmap rather than possibly the source itself. Any exception leaves the result null.
            if (scaledWidth == sourceBitmap.getWidth() && scaledHeight == sourceBitmap.getHeight()) {
                result = copyBitmap(sourceBitmap);
            } else {
                result = Bitmap.createScaledBitmap(sourceBitmap, scaledWidth, scaledHeight, true);
            }

        } catch (Exception e1) {
        }

        return result;
    }

    /**
     * Clips the rectangle to the bitmap's bounds, or returns null when they don't overlap. For a
     * 100 by 100 bitmap, 80,80 to 150,150 becomes 80,80 to 100,100.
     */
    public static Rect intersectWithBounds(Bitmap sourceBitmap, Rect sourceRect) {
        if (sourceBitmap == null) return null;
        Rect result = new Rect();
        if (result.setIntersect(sourceRect, new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()))) {
            return result;
        }
        return null;
    }

    public static Bitmap cropBitmap(Bitmap sourceBitmap, int x, int y, int width, int height) {
        return cropBitmap(sourceBitmap, new Rect(x, y, width + x, height + y));
    }

    public static Bitmap cropBitmap(Bitmap sourceBitmap, Rect sourceRect) {
        if (sourceBitmap == null) return null;

        Bitmap result = null;

        try {
            Rect rect = intersectWithBounds(sourceBitmap, sourceRect);
            if (rect != null) {
                result = createBlankBitmap(rect.width(), rect.height());
                // Drawing the source shifted by the clipped rectangle's top-left corner puts that
                // corner at the new bitmap's origin, so only the overlapping pixels land in it.
                new Canvas(result).drawBitmap(sourceBitmap, -rect.left, -rect.top, null);
            }
        } catch (Exception e1) {
            result = null;
        }
        return result;
    }

    public static Bitmap createBlankBitmap(int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.eraseColor(Color.TRANSPARENT);
        return result;
    }

    public static Bitmap createBlankBitmapLike(Bitmap sourceBitmap) {
        if (sourceBitmap == null) return null;
        return createBlankBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight());
    }

    public static Bitmap copyBitmap(Bitmap sourceBitmap) {
        Bitmap result = null;
        if (sourceBitmap != null) {
            try {
                // Makes a mutable ARGB_8888 copy. If copying throws, a blank transparent bitmap of
                // the same size comes back instead, and null if that fails too.
                result = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            } catch (Exception ex) {
                try {
                    result = createBlankBitmapLike(sourceBitmap);
                } catch (Exception ex2) {
                }
            }
        }
        return result;
    }

    public static Rect computeFitRect(int sourceWidth, int sourceHeight, int paddingLeft, int paddingTop, int areaWidth, int areaHeight, boolean allowUpscaling) {
        RectF bounds = computeFitRectF(sourceWidth, sourceHeight, paddingLeft, paddingTop, areaWidth, areaHeight, allowUpscaling);
        return new Rect((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom);
    }

    /**
     * Fits the source into the area keeping its ratio, then centres it and offsets it by the
     * padding. A source larger than the area on either side is shrunk. A smaller one is grown only
     * when upscaling is allowed, and otherwise keeps its own size.
     */
    public static RectF computeFitRectF(float sourceWidth, float sourceHeight, float paddingLeft, float paddingTop, float areaWidth, float areaHeight, boolean allowUpscaling) {
        float fitWidth;
        float fitHeight;

        if (sourceWidth > areaWidth || sourceHeight > areaHeight) {
            // Compares the two width-to-height ratios by cross-multiplying instead of dividing;
            // true means the source is relatively wider, so width limits the fit. A 400 by 200
            // source in a 300 by 300 area gives 60000 <= 120000, so it becomes 300 by 150, placed
            // 75 below the top padding. The derived side never drops under one pixel.
            if (areaWidth * sourceHeight <= areaHeight * sourceWidth) {
                fitWidth = Math.min(areaWidth, sourceWidth);
                fitHeight = fitWidth * sourceHeight / sourceWidth;
                fitHeight = Math.max(1f, fitHeight);
            } else {
                fitHeight = Math.min(areaHeight, sourceHeight);
                fitWidth = fitHeight * sourceWidth / sourceHeight;
                fitWidth = Math.max(1f, fitWidth);
            }
        } else if (allowUpscaling) {
            if (areaWidth * sourceHeight <= areaHeight * sourceWidth) {
                fitWidth = areaWidth;
                fitHeight = fitWidth * sourceHeight / sourceWidth;
                fitHeight = Math.max(1f, fitHeight);
            } else {
                fitHeight = areaHeight;
                fitWidth = fitHeight * sourceWidth / sourceHeight;
                fitWidth = Math.max(1f, fitWidth);
            }
        } else {
            fitWidth = sourceWidth;
            fitHeight = sourceHeight;
        }

        float fitLeft = paddingLeft + ((areaWidth - fitWidth) / 2);
        float fitTop = paddingTop + ((areaHeight - fitHeight) / 2);

        return new RectF(fitLeft, fitTop, fitWidth + fitLeft, fitHeight + fitTop);
    }

    public static Rect computeFitRectForBitmap(Bitmap sourceBitmap, int paddingLeft, int paddingTop, int areaWidth, int areaHeight, boolean allowUpscaling) {
        return computeFitRect(sourceBitmap.getWidth(), sourceBitmap.getHeight(), paddingLeft, paddingTop, areaWidth, areaHeight, allowUpscaling);
    }

    public static Bitmap scaleToHalf(Bitmap sourceBitmap) {
        // Halves each side, never below 1, and still passes through scaleBitmap's size limit. The
        // source must be non-null, since its size is read before that method's null check.
        return scaleBitmap(sourceBitmap, Math.max(1, sourceBitmap.getWidth() / 2), Math.max(1, sourceBitmap.getHeight() / 2));
    }

    public static Bitmap createFilledBitmap(int width, int height, int color, boolean transparenceEnabled) {
        Bitmap result;
        // With transparency on, the color argument is ignored and the bitmap starts fully
        // transparent.
        if (transparenceEnabled) {
            result = BitmapUtils.createBlankBitmap(width, height);
        } else {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            result.eraseColor(color);
        }
        return result;
    }

    public static Bitmap createFilledBitmapLike(Bitmap sourceBitmap, int color, boolean transparenceEnabled) {
        return createFilledBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), color, transparenceEnabled);
    }

    public static int getPreviewMaxSize() {
        return EditorState.computeMaxBitmapSize() * 2;
    }

}
