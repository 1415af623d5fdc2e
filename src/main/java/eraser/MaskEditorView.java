/*
 * Keeps an editable copy, current, of the last picture set and draws strokes into it. Each touch
 * is mapped through the inverse of the fit matrix into bitmap pixels, and applyStroke stamps
 * circles along the path: erasing writes 0, and restoring copies the same pixels from
 * restoreSource. A finished stroke goes onto the undo list. Undo rebuilds current from base and
 * replays the remaining strokes, while redo applies one stroke on top. Listeners hear about
 * history counts and stroke state, and shaderView gets the brush position and is cleared when a
 * stroke ends.
 */
package eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The background remover's canvas. It shows a picture fitted to the view; in mode 1 a finger
 * stroke erases it (transparent pixels), in mode 4 it paints the first picture back. The brush
 * sits offset pixels above the finger. Each stroke can be undone and redone.
 */
public class MaskEditorView extends View {
    /**
     * Only ERASE and RESTORE react to touch; with any other mode, MODE_NONE included, onTouchEvent
     * returns false.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_ERASE = 1;
    public static final int MODE_RESTORE = 4;

    public interface UndoRedoListener {
        void onUndoChanged(boolean enabled, int count);

        void onRedoChanged(boolean enabled, int count);
    }

    public interface ActionListener {
        /** 0 while a stroke is drawn, 1 once it ends. */
        void onActionStateChanged(int state);

        /** The mode of the stroke just made. */
        void onActionPerformed(int mode);
    }

    /**
     * A stroke keeps its own mode and its radius in bitmap pixels, so replaying it during undo
     * gives the same result even after the mode or brush size has changed.
     */
    private static final class Stroke {
        final int mode;
        final float radius;
        final List<PointF> points = new ArrayList<>();

        Stroke(int mode, float radius) {
            this.mode = mode;
            this.radius = radius;
        }
    }

    /**
     * The first non-null picture ever set; later setImageBitmap calls keep it, so restoring always
     * brings back this picture.
     */
    private Bitmap original;
    /**
     * original at current's size, so stamp can read both bitmaps at the same coordinates.
     */
    private Bitmap restoreSource;
    /**
     * The unedited picture that undo replays strokes onto; stamps never write into it.
     */
    private Bitmap base;
    /**
     * The mutable copy that every stamp writes into and that onDraw shows.
     */
    private Bitmap current;
    private final List<Stroke> undoStrokes = new ArrayList<>();
    private final List<Stroke> redoStrokes = new ArrayList<>();
    /**
     * The stroke under the finger, null between strokes; it joins undoStrokes only on UP or
     * CANCEL.
     */
    private Stroke stroke;
    private int mode;
    private boolean drawingEnabled;
    /**
     * Screen pixels by which the brush sits above the finger; it is subtracted from the touch y
     * before mapping.
     */
    private int offset;
    /**
     * Brush radius in view pixels; each stroke converts it to bitmap pixels at ACTION_DOWN.
     */
    private int radius = 20;
    private ShaderOverlayView shaderView;
    private UndoRedoListener undoRedoListener;
    private ActionListener actionListener;
    /**
     * matrix fits current into the view, centred; inverse maps touches back to bitmap pixels.
     */
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();

    public MaskEditorView(Context context) {
        super(context);
    }

    /** Shows a new picture and clears the stroke history. The first picture is the one restored. */
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (original == null) {
            original = bitmap;
        }
        base = bitmap;
        // Copied as mutable, because stamp writes with setPixels and the given bitmap may be
        // immutable.
        current = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Example: with an original of 1000x800 and a new picture of 500x400, restoreSource is a
        // 500x400 scaled copy of original; when the sizes are equal, original itself is reused.
        restoreSource = original.getWidth() == current.getWidth() && original.getHeight() == current.getHeight()
                ? original : Bitmap.createScaledBitmap(original, current.getWidth(), current.getHeight(), true);
        // The old strokes were in the old picture's coordinates, so the history is cleared.
        undoStrokes.clear();
        redoStrokes.clear();
        notifyUndoRedo();
        invalidate();
    }

    public void setDrawingEnabled(boolean enabled) {
        drawingEnabled = enabled;
    }

    /**
     * Applies from the next stroke; a stroke in progress keeps the mode it started with.
     */
    public void setMODE(int mode) {
        this.mode = mode;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * A stroke's radius is fixed at ACTION_DOWN, while the brush shown on shaderView uses the new
     * value at once.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setShaderView(ShaderOverlayView shaderView) {
        this.shaderView = shaderView;
    }

    public void setUndoRedoListener(UndoRedoListener listener) {
        undoRedoListener = listener;
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    public void undo() {
        if (undoStrokes.isEmpty()) {
            return;
        }
        // An erase cannot be reversed in place and strokes may overlap, so current is rebuilt from
        // base by replaying every remaining stroke in order; the cost grows with the length of the
        // history.
        redoStrokes.add(undoStrokes.remove(undoStrokes.size() - 1));
        current = base.copy(Bitmap.Config.ARGB_8888, true);
        for (Stroke s : undoStrokes) {
            applyStroke(s, 0);
        }
        notifyUndoRedo();
        invalidate();
    }

    public void redo() {
        if (redoStrokes.isEmpty()) {
            return;
        }
        // The redone stroke was the last one in order when it was undone, so stamping just this
        // stroke on top is enough; it then goes back to the end of undoStrokes.
        Stroke s = redoStrokes.remove(redoStrokes.size() - 1);
        applyStroke(s, 0);
        undoStrokes.add(s);
        notifyUndoRedo();
        invalidate();
    }

    /** A copy of the picture as edited. */
    public Bitmap getFinalBitmap() {
        // The copy is immutable, so later strokes do not change it; the result is null before any
        // picture has been set.
        return current == null ? null : current.copy(Bitmap.Config.ARGB_8888, false);
    }

    /**
     * Called after every change to either list; a listener set later hears nothing until the next
     * change.
     */
    private void notifyUndoRedo() {
        if (undoRedoListener != null) {
            undoRedoListener.onUndoChanged(!undoStrokes.isEmpty(), undoStrokes.size());
            undoRedoListener.onRedoChanged(!redoStrokes.isEmpty(), redoStrokes.size());
        }
    }

    private void updateMatrix() {
        matrix.reset();
        // With no picture or no size yet, the matrix stays at identity and inverse keeps its
        // previous value.
        if (current == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Example: a 1000x500 bitmap in a 500x500 view gives a scale of min(0.5, 1) = 0.5; the
        // resulting 500x250 image is moved down by (500 - 250) / 2 = 125.
        float scale = Math.min(getWidth() / (float) current.getWidth(), getHeight() / (float) current.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - current.getWidth() * scale) / 2f, (getHeight() - current.getHeight() * scale) / 2f);
        matrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (current != null) {
            // Recomputed on every draw, so a new picture or a new view size is picked up without
            // any layout hook.
            updateMatrix();
            canvas.drawBitmap(current, matrix, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on DOWN lets the gesture go to views behind; once a stroke starts,
        // returning true keeps the gesture's later events coming here.
        if (!drawingEnabled || current == null || (mode != MODE_ERASE && mode != MODE_RESTORE)) {
            return false;
        }
        // Recomputed so the touch is mapped with the same fit that drawing uses.
        updateMatrix();
        float x = event.getX();
        // Example: with an offset of 100, a touch at y 600 places the brush at view y 500, which
        // inverse then maps into bitmap pixels.
        float y = event.getY() - offset;
        float[] point = {x, y};
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // mapRadius turns the view radius into bitmap pixels: at a fit scale of 0.5, a
                // radius of 20 becomes 40.
                stroke = new Stroke(mode, inverse.mapRadius(radius));
                stroke.points.add(new PointF(point[0], point[1]));
                // Even a tap with no movement erases or restores one circle.
                applyStroke(stroke, 0);
                if (actionListener != null) {
                    actionListener.onActionStateChanged(0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A MOVE that arrives with no stroke started draws nothing.
                if (stroke != null) {
                    stroke.points.add(new PointF(point[0], point[1]));
                    // Only the newest segment, from the second-to-last point to the new one, is
                    // stamped, so each move costs one segment rather than the whole path.
                    applyStroke(stroke, stroke.points.size() - 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (stroke != null) {
                    // The stroke goes onto the undo list, and the redo history is dropped because
                    // it no longer follows on from the current state.
                    undoStrokes.add(stroke);
                    redoStrokes.clear();
                    stroke = null;
                    notifyUndoRedo();
                    if (actionListener != null) {
                        actionListener.onActionStateChanged(1);
                        actionListener.onActionPerformed(mode);
                    }
                }
                if (shaderView != null) {
                    shaderView.clear();
                }
                invalidate();
                // Returns before the brush is shown, so the overlay stays cleared.
                return true;
            default:
                // Other actions, such as extra pointers, are consumed without drawing anything.
                return true;
        }
        if (shaderView != null) {
            // The brush is placed at the offset touch point, shifted by this view's left and top;
            // its radius stays in view pixels.
            shaderView.showBrush(x + getLeft(), y + getTop(), radius);
        }
        invalidate();
        return true;
    }

    /** Stamps the brush along the stroke's segments from point index from onwards. */
    private void applyStroke(Stroke s, int from) {
        List<PointF> points = s.points;
        // A single point has no segment, so it is stamped directly.
        if (points.size() == 1) {
            stamp(s, points.get(0).x, points.get(0).y);
            return;
        }
        // Stamps are half a radius apart, and at least 1 pixel apart, so the circles overlap into
        // a solid line. Example: a radius of 40 gives a step of 20, so a 100-pixel segment gets n
        // = 5 and 6 stamps, at k/5 of the way along.
        float step = Math.max(1f, s.radius / 2f);
        for (int i = Math.max(0, from); i < points.size() - 1; i++) {
            PointF a = points.get(i);
            PointF b = points.get(i + 1);
            float length = (float) Math.hypot(b.x - a.x, b.y - a.y);
            // n is at least 1, so a zero-length segment causes no division by zero. The shared end
            // point of two segments is stamped twice, which only repeats the same write.
            int n = Math.max(1, (int) (length / step));
            for (int k = 0; k <= n; k++) {
                stamp(s, a.x + (b.x - a.x) * k / n, a.y + (b.y - a.y) * k / n);
            }
        }
    }

    private void stamp(Stroke s, float cx, float cy) {
        // Works on the circle's bounding square clipped to the bitmap, reading and writing it with
        // one getPixels and setPixels pair instead of touching each pixel separately.
        int r = Math.max(1, Math.round(s.radius));
        // Example: a centre of (5, 5) with r = 10 gives left = max(0, -5) = 0 and right =
        // min(width, 16).
        int left = Math.max(0, (int) cx - r);
        int top = Math.max(0, (int) cy - r);
        int right = Math.min(current.getWidth(), (int) cx + r + 1);
        int bottom = Math.min(current.getHeight(), (int) cy + r + 1);
        // A circle lying entirely outside the bitmap leaves an empty box, and nothing is written.
        if (left >= right || top >= bottom) {
            return;
        }
        int w = right - left;
        int h = bottom - top;
        int[] pixels = new int[w * h];
        current.getPixels(pixels, 0, w, left, top, w, h);
        int[] source = null;
        // restoreSource has current's size, so the same box can be read from it.
        if (s.mode == MODE_RESTORE) {
            source = new int[w * h];
            restoreSource.getPixels(source, 0, w, left, top, w, h);
        }
        // The circle test uses the exact float radius, while the rounded r only bounds the box;
        // each pixel is tested at its integer coordinates.
        float r2 = s.radius * s.radius;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float dx = left + x - cx;
                float dy = top + y - cy;
                if (dx * dx + dy * dy <= r2) {
                    // Inside the circle, erasing writes 0, which is fully transparent, and
                    // restoring copies the first picture's pixel from the same place.
                    pixels[y * w + x] = source == null ? 0 : source[y * w + x];
                }
            }
        }
        current.setPixels(pixels, 0, w, left, top, w, h);
    }
}
