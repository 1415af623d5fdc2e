package collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Rect;

/**
 * One cell of a collage template, in a 3060-unit square template space. Edges on the template's
 * border keep the outer width from the canvas edge; inner edges keep half the inner width, so two
 * neighbours are an inner width apart.
 */
public class CollageCell {
    public static final int SIZE = 3060;
    private final Rect bounds;
    private int innerWidth;
    private int outerWidth;

    public CollageCell(int left, int top, int right, int bottom) {
        bounds = new Rect(left, top, right, bottom);
    }

    /** Bounds with the vertical axis scaled by scaleFactor (canvas height over width). */
    public Rect getBounds(float scaleFactor) {
        return new Rect(bounds.left, (int) (bounds.top * scaleFactor), bounds.right, (int) (bounds.bottom * scaleFactor));
    }

    /** The cell's outline in the slot's own pixels, inset by the spacing. */
    public Path getPath(float f, float scaleMult, int left, int top, float scaleFactor) {
        Rect b = getBounds(scaleFactor);
        float w = (b.right - b.left) * f, h = (b.bottom - b.top) * scaleMult;
        float l = inset(bounds.left == 0), t = inset(bounds.top == 0);
        float r = inset(bounds.right == SIZE), bt = inset(bounds.bottom == SIZE);
        Path path = new Path();
        path.addRect(l, t, Math.max(l, w - r), Math.max(t, h - bt), Path.Direction.CW);
        return path;
    }

    private float inset(boolean outer) {
        return outer ? outerWidth : innerWidth / 2f;
    }

    public void setInnerWidth(int innerWidth) {
        this.innerWidth = innerWidth;
    }

    public void setOuterWidth(int outerWidth) {
        this.outerWidth = outerWidth;
    }

    public int getInnerWidth() {
        return innerWidth;
    }

    public int getOuterWidth() {
        return outerWidth;
    }

    /** Cells are plain rectangles: no mask. */
    public String getMaskSource() {
        return null;
    }

    public Bitmap loadMask(Context context) {
        return null;
    }

    public boolean isCanCorner() {
        return true;
    }

    public boolean isShowFrame() {
        return false;
    }

    public boolean isUsingShadow() {
        return false;
    }
}
