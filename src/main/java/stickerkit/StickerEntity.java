/*
 * Base for everything a StickerView places. Subclasses supply the size, the drawable and the
 * drawing. This class keeps the placement matrix and two flip flags, and derives the view-space
 * corners, centre, bounds, scale, angle and hit tests from them. Subclasses call concatTo inside
 * save and restore, then paint in local coordinates from (0, 0) to width and height.
 */
package stickerkit;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * One item on a StickerView: a drawable placed by a matrix, which may be flipped.
 */
public abstract class StickerEntity {

    /**
     * getMatrix hands out this live object, so changing it moves the sticker; setMatrix copies
     * values into it instead.
     */
    private final Matrix matrix = new Matrix();
    private boolean flippedHorizontally;
    private boolean flippedVertically;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Drawable getDrawable();

    public abstract StickerEntity setDrawable(Drawable drawable);

    public Matrix getMatrix() {
        return matrix;
    }

    public StickerEntity setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        return this;
    }

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    public StickerEntity setFlippedHorizontally(boolean flipped) {
        flippedHorizontally = flipped;
        return this;
    }

    public boolean isFlippedVertically() {
        return flippedVertically;
    }

    public StickerEntity setFlippedVertically(boolean flipped) {
        flippedVertically = flipped;
        return this;
    }

    /** The four corners of the sticker on the view, in the order left-top, right-top, left-bottom, right-bottom. */
    public float[] getMappedCorners() {
        float w = getWidth(), h = getHeight();
        // A horizontal flip mirrors the picture about its centre, so the local corner (w, 0) shows
        // at the left-top. A vertical flip then swaps the top pair with the bottom pair.
        float[] pts = flippedHorizontally
                ? new float[]{w, 0, 0, 0, w, h, 0, h}
                : new float[]{0, 0, w, 0, 0, h, w, h};
        if (flippedVertically) {
            pts = new float[]{pts[4], pts[5], pts[6], pts[7], pts[0], pts[1], pts[2], pts[3]};
        }
        matrix.mapPoints(pts);
        return pts;
    }

    public PointF getMappedCenterPoint() {
        float[] c = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(c);
        return new PointF(c[0], c[1]);
    }

    public RectF getMappedBound() {
        RectF r = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(r);
        return r;
    }

    public float getCurrentScale() {
        float[] v = new float[9];
        matrix.getValues(v);
        // For scale s and rotation a, MSCALE_X is s cos a and MSKEW_Y is s sin a, so their
        // hypotenuse is s. Scale 2 at 90 degrees gives hypot(0, 2) = 2.
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    public float getCurrentAngle() {
        float[] v = new float[9];
        matrix.getValues(v);
        // MSKEW_X is -s sin a, so this is atan2(s sin a, s cos a), which is a in degrees, from
        // -180 to 180. A 90-degree turn gives atan2(s, 0) = 90.
        return (float) Math.toDegrees(Math.atan2(-v[Matrix.MSKEW_X], v[Matrix.MSCALE_X]));
    }

    /** True when the view point lies inside the (rotated) sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A singular matrix, such as one with scale 0, has no inverse; the point then counts as
        // outside.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        // Flips mirror about the centre and keep the local rectangle, so the test ignores them.
        return p[0] >= 0 && p[1] >= 0 && p[0] <= getWidth() && p[1] <= getHeight();
    }

    /** Applies the sticker matrix and flips around its own centre. */
    protected void concatTo(Canvas canvas) {
        canvas.concat(matrix);
        // Scaling by -1 about the centre mirrors in place, so a flipped sticker keeps its bounds.
        canvas.scale(flippedHorizontally ? -1 : 1, flippedVertically ? -1 : 1, getWidth() / 2f, getHeight() / 2f);
    }

    public void release() {
    }
}
