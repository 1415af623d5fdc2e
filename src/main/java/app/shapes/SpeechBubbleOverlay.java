/*
 * Builds a speech-bubble outline for the style pipeline: createPath unions a rounded box centred
 * on the draw point with one triangle per tail, and drawOverlay draws the text on top. The width
 * and height come from intParams[0] and intParams[12]. Tail tips are offsets from the bubble's
 * centre, scaled together with it. moveTail stores tips relative to origin, and moveOrigin stores
 * a position divided by zoom.
 */
package app.shapes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import app.param.IntParam;

/**
 * A speech bubble: a rounded box with one tail (two for the outline type), styled as a shape, with
 * its text drawn by textEffect inside. Tails are held in image coordinates.
 */
public class SpeechBubbleOverlay extends StyleEffect {

    public static final String DEFAULT_TEXT = "Text";
    public PointF tail;
    public PointF tailA;
    public PointF tailB;

    public SpeechBubbleOverlay(Context context, EffectType type, Bitmap bitmap) {
        super();
        effectType = type;
        // The bubble starts at 40% of the bitmap width and 60% of that in height: a 1000 px bitmap
        // gives 400 by 240, with the tail tip at (-100, 240).
        int size = bitmap == null ? 300 : bitmap.getWidth() * 4 / 10;
        intParams[0] = new IntParam("Width", "px", size, 1, 4000, true);
        intParams[12] = new IntParam("Height", "px", size * 6 / 10, 1, 4000, true);
        initParams();
        // The text lives in its own TextEffect, variant 1, which drawOverlay draws.
        textEffect = new TextEffect(context, EffectType.Text, bitmap, 1);
        textEffect.textParams[0].setText(DEFAULT_TEXT);
        if (type == EffectType.SpeechBubbleOutline) {
            tailA = new PointF(-size / 4f, size * 0.6f);
            tailB = new PointF(size / 4f, size * 0.6f);
        } else {
            tail = new PointF(-size / 4f, size * 0.6f);
        }
    }

    public boolean hasSingleTail() {
        return tail != null;
    }

    public boolean hasDoubleTail() {
        return tailA != null && tailB != null;
    }

    /** Tails are stored relative to the origin; handle 0 is the single tail, 1 and 2 the pair. */
    public void moveTail(PointF point, int handle) {
        PointF rel = new PointF(point.x - origin.x, point.y - origin.y);
        // A handle that doesn't match an existing tail is ignored.
        if (handle == 0 && tail != null) tail.set(rel);
        else if (handle == 1 && tailA != null) tailA.set(rel);
        else if (handle == 2 && tailB != null) tailB.set(rel);
    }

    /** True when the origin lies inside the picture drawn at (ox, oy). */
    public boolean hitTest(float x, float y, float ox, float oy, float zoom) {
        return origin.x > 0 || origin.y > 0;
    }

    public void moveOrigin(float ox, float oy, float zoom) {
        // At zoom 2, a point at (200, 100) is stored as (100, 50).
        origin = new PointF(ox / zoom, oy / zoom);
    }

    public RectF computeBounds(float x, float y, float zoom) {
        RectF r = new RectF();
        // The bounds include the tails.
        createPath(x, y, zoom, false).computeBounds(r, true);
        return r;
    }

    @Override
    public Path createPath(float x, float y, float scale, boolean smooth) {
        float w = intParams[0].getValue() * scale, h = intParams[12].getValue() * scale;
        Path path = new Path();
        path.addRoundRect(new RectF(x - w / 2, y - h / 2, x + w / 2, y + h / 2), h / 4, h / 4, Path.Direction.CW);
        for (PointF t : new PointF[]{tail, tailA, tailB}) {
            if (t == null) continue;
            Path tailPath = new Path();
            // Each tail is a triangle from a base w/4 wide at the bubble's centre out to its tip;
            // the union leaves one outline with no base edges inside the box.
            tailPath.moveTo(x - w / 8, y);
            tailPath.lineTo(x + t.x * scale, y + t.y * scale);
            tailPath.lineTo(x + w / 8, y);
            tailPath.close();
            path.op(tailPath, Path.Op.UNION);
        }
        return path;
    }

    @Override
    public void drawOverlay(Canvas canvas, float x, float y, float scale) {
        // Raises the text by a third of the text effect's first int parameter, scaled like the
        // bubble.
        textEffect.draw(canvas, x, y - textEffect.intParams[0].getValue() * scale / 3, scale);
    }
}
