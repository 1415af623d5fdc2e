/*
 * Base for things drawn on a MotionView. Subclasses give the content size and how to paint it, and
 * this class turns the shared MotionHelper into a matrix, draws through it and tests touches
 * against it. Position is kept as fractions of the canvas, so every conversion between pixels and
 * layer values divides by canvasWidth or canvasHeight, which must be non-zero. updateMatrix runs
 * at the start of draw and pointInLayerRect, so matrix is only current right after one of them.
 */
package touch;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

/**
 * Something drawn on a MotionView: its content is getWidth() x getHeight() pixels, placed by its
 * MotionHelper (position, scale, rotation, mirror) on a canvas of the given size.
 */
public abstract class MotionEntity {

    protected final MotionHelper layer;
    protected final Matrix matrix = new Matrix();
    protected int canvasWidth;
    protected int canvasHeight;
    private boolean selected;

    public MotionEntity(MotionHelper layer, int canvasWidth, int canvasHeight) {
        this.layer = layer;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    protected abstract void drawContent(Canvas canvas, Paint paint);

    public MotionHelper getLayer() {
        return layer;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Content pixels to canvas pixels: mirror and turn about the centre, scale, then place. */
    protected void updateMatrix() {
        float w = getWidth(), h = getHeight();
        matrix.reset();
        // Flipping is a negative x scale about the content centre, so mirroring and rotating keep
        // the centre in place and layer x, y stays the top-left of the unscaled box.
        matrix.postScale(layer.isFlipped() ? -layer.getScale() : layer.getScale(), layer.getScale(), w / 2f, h / 2f);
        matrix.postRotate(layer.getRotationInDegrees(), w / 2f, h / 2f);
        matrix.postTranslate(layer.getX() * canvasWidth, layer.getY() * canvasHeight);
    }

    public PointF absoluteCenter() {
        // The transform keeps the content centre fixed, so top-left plus half the size is the
        // drawn centre at any scale or rotation.
        return new PointF(layer.getX() * canvasWidth + getWidth() / 2f, layer.getY() * canvasHeight + getHeight() / 2f);
    }

    public void moveCenterTo(PointF center) {
        layer.setX((center.x - getWidth() / 2f) / canvasWidth);
        layer.setY((center.y - getHeight() / 2f) / canvasHeight);
    }

    public void moveBy(float dx, float dy) {
        layer.postTranslate(dx / canvasWidth, dy / canvasHeight);
    }

    public boolean pointInLayerRect(PointF point) {
        updateMatrix();
        Matrix inverse = new Matrix();
        // A zero scale makes the matrix singular, and such an entity then contains no point.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] p = {point.x, point.y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= getWidth() && p[1] <= getHeight();
    }

    public void draw(Canvas canvas, Paint selectedPaint) {
        updateMatrix();
        canvas.save();
        drawContent(canvas, null);
        if (selected && selectedPaint != null) {
            float[] c = {0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight()};
            matrix.mapPoints(c);
            for (int i = 0; i < 8; i += 2) {
                // Joins corner i to the next corner; the modulo closes the outline from the last
                // corner back to the first.
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], selectedPaint);
            }
        }
        canvas.restore();
    }

    public void release() {
    }
}
