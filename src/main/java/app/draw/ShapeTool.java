package app.draw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import app.editor2.BitmapUtils;
import app.editor2.PaintFactory;
import app.style.BaseEffect;
import palette.AlphaUtils;
import palette.RandomColors;

/**
 * Shapes live in fixed arrays that only reset() assigns, since strokes and lines are private.
 * reset() must therefore run before any add, move or draw call.
 */
public class ShapeTool extends BaseEffect {

    // Number of strokes
    public int strokeCount;
    private Stroke[] strokes;

    // Number of lines
    public int lineCount;
    private LineSegment[] lines;

    /**
     * The current shape
     */
    public Stroke currentStroke;


    /**
     * Texture bitmap currently applied to the stroke paint
     */
    public Bitmap baseBitmap;

    /**
     * Texture bitmap applied to the stroke paint when rendering
     */
    public Bitmap overlayBitmap;

    /**
     * Paint for drawing strokes
     */
    protected Paint strokePaint;

    /**
     * Paint for erasing strokes
     */
    protected Paint eraserPaint;

    /**
     * Add a new free-form stroke
     */
    public void addStroke() {
        // Once the array from reset() is full (100 strokes), further calls are ignored without
        // notice.
        if (strokeCount < strokes.length) {
            strokes[strokeCount] = new Stroke();
            strokeCount++;
        }
    }

    /**
     * Add a new line
     */
    public void addLine() {

        // Lines have the same cap of 100; extra lines are dropped.
        if (lineCount < lines.length) {
            lines[lineCount] = new LineSegment();
            lineCount++;
        }
    }

    /**
     * Add a point to the current stroke
     *
     * @param p new point
     */
    public void addCurrentPoint(PointF p) {
        currentStroke.addPoint(p.x, p.y);
    }

    /**
     * Remove a point from the current stroke
     *
     * @param index index of the point to be removed
     */
    public void removePoint(int index) {
        currentStroke.removePoint(index);
    }

    public int nearestPointIndex(PointF p) {

        return currentStroke.nearestPointIndex(p.x, p.y);
    }


    public PointF strokeCenter() {
        return currentStroke.center();
    }

    /**
     * Reads transformed coordinates, so transform() must have run first; lineCount must be at
     * least 1.
     */
    public PointF lastLineCenter() {
        return lines[lineCount - 1].center();
    }

    /**
     * Insert a new point to the current stroke at index
     *
     * @param p     the new point
     * @param index the index of the new point
     */
    public void insertPoint(PointF p, int index) {
        currentStroke.insertPoint(p, index);
    }

    /**
     * Add a point to the last free-form stroke
     *
     * @param p the new point
     */
    public void addStrokePoint(PointF p) {
        if (strokeCount == 0) {
            addStroke();
        }
        strokes[strokeCount - 1].addPoint(p.x, p.y);
    }

    public void moveLastLine(float dx, float dy) {
        lines[lineCount - 1].translate(dx, dy);
    }

    public void translateStroke(float dx, float dy) {
        currentStroke.translate(dx, dy);
    }

    public void moveLastLineEndpoint(PointF newPoint, int index) {
        lines[lineCount - 1].moveEndpoint(newPoint, index);
    }

    /**
     * A snap size of 1 keeps the start point's coordinate when the segment snaps vertical or
     * horizontal.
     */
    public void setLastLine(PointF start, PointF end) {
        lines[lineCount - 1].setEndpoints(start.x, start.y, end.x, end.y, 1);
    }

    public void replaceLastPoint(PointF p) {
        currentStroke.replaceLastPoint(p.x, p.y);
    }

    public void setPoint(PointF p, int index) {
        currentStroke.setPoint(p, index);
    }

    /**
     * Reset all free-form strokes and lines, plus the current shape.
     */
    public void reset() {
        strokeCount = 0;
        // Capacity is 100 strokes and 100 lines. Counts restart at zero, so earlier shapes are no
        // longer reachable.
        strokes = new Stroke[100];
        lineCount = 0;
        lines = new LineSegment[100];
        currentStroke = new Stroke();
    }


    /**
     * Render the shapes on a canvas.
     *
     * @param c             canvas
     * @param asEraser      if true, the untransformed points are drawn and an eraser uses its own paint
     * @param inverseFactor scale applied to the stroke width
     */
    public void drawShape(Canvas c, boolean asEraser, float inverseFactor) {
        try {
            // Nothing is drawn while the relevant list is empty. Other types go on to draw
            // currentStroke.
            if (isFreehand() && strokeCount == 0) return;
            if (effectType == EffectType.Line && lineCount == 0) return;

            // Stroke width scales with the inverse factor. render() passes 1.0, so there the raw
            // parameter is the width.
            float BORDER_FACTOR = intParams[0].getValue() * inverseFactor;

            int opacity = intParams[1].getValue();

            boolean rc = boolParams[0].value;
            boolean outline =  boolParams[1].value;
            // Filling applies only to Pencil and Polygon; other types ignore the fill flag.
            boolean fillShapes = boolParams[2].value && (effectType==EffectType.Pencil || effectType==EffectType.Polygon);

            Paint fillPaint = null; // Paint for filling shapes

            if(asEraser && isEraser()) {
                // Init erasing paint with BORDER_FACTOR
                eraserPaint.setStrokeWidth(BORDER_FACTOR);
                eraserPaint.setStrokeCap(rc ? Paint.Cap.ROUND : Paint.Cap.SQUARE);
            }
            else{
                // Init drawing paint with colours and BORDER_FACTOR
                strokePaint.setStrokeWidth(BORDER_FACTOR);
                strokePaint.setStrokeCap(rc ? Paint.Cap.ROUND : Paint.Cap.SQUARE);
                // Freehand types always get round joins, whatever the rc flag says.
                if (rc || isFreehand()) strokePaint.setStrokeJoin(Paint.Join.ROUND);
                else strokePaint.setStrokeJoin(Paint.Join.MITER);

                // Opacity is a percentage mapped to 0..255 with integer division, so 50 gives
                // 255*50/100 = 127. At 100 the colour is used unchanged.
                if(opacity==100) strokePaint.setColor(colorParams[0].getColor());
                else strokePaint.setColor(AlphaUtils.withAlpha(255*opacity/100, colorParams[0].getColor()));

                if (fillShapes){
                    fillPaint = new Paint();
                    fillPaint.setStyle(Paint.Style.FILL);
                    fillPaint.setAntiAlias(true);

                    if(opacity==100) fillPaint.setColor(colorParams[1].getColor());
                    else fillPaint.setColor(AlphaUtils.withAlpha(255*opacity/100, colorParams[1].getColor()));
                }
            }

            // Dash path
            DashPathEffect dashEffect = null;
            // Dash lengths scale with the stroke width. With width 4, option 1 gives 8 on and 12
            // off, and option 2 gives 4 on and 8 off. Any other positive option clears the effect
            // because dashEffect stays null.
            int pSize = choiceParams[0].getSelectedIndex();
            if (pSize > 0) {
                // Dash path Large
                if (pSize == 1) {
                    dashEffect = new DashPathEffect(new float[]{BORDER_FACTOR * 2, BORDER_FACTOR * 3}, 0);
                }
                // Dash path Small
                else if (pSize == 2) {
                    dashEffect = new DashPathEffect(new float[]{BORDER_FACTOR, BORDER_FACTOR * 2}, 0);
                }
                // Only strokePaint carries the dash, so eraserPaint is never dashed.
                strokePaint.setPathEffect(dashEffect);
            } else {
                strokePaint.setPathEffect(null);
            }

            // Draw Freehand or Shape
            if (isFreehand()) {
                // Create path from polyline points
                for (int u = 0; u < strokeCount; u++) {
                    int np = strokes[u].pointCount;
                    // Eraser rendering, as render() requests, uses raw points. Otherwise it uses
                    // transformedPoints, which transform() must have filled.
                    PointF[] p = asEraser ? strokes[u].points : strokes[u].transformedPoints;
                    Path path = new Path();
                    // EVEN_ODD leaves areas enclosed twice by a self-crossing stroke unfilled.
                    path.setFillType(Path.FillType.EVEN_ODD);
                    path.moveTo(p[0].x, p[0].y);
                    // Draw quadratic curves
                    for (int j = 0; j < np - 1; j++) {
                        // Each stored point is a control point, and each curve ends at the
                        // midpoint to the next point. The path therefore stops halfway between the
                        // last two points, and a single point yields only a moveTo.
                        path.quadTo(p[j].x, p[j].y,
                                (p[j].x + p[j + 1].x) / 2, (p[j].y + p[j + 1].y) / 2);
                    }
                    // Draw lines
                    if (asEraser && isEraser())
                        c.drawPath(path, eraserPaint);
                    else {
                        if(fillPaint!=null) {
                            // The freehand path is closed only for filling. The outline drawn
                            // afterwards uses the same closed path.
                            path.close(); // Close path
                            c.drawPath(path, fillPaint); // Fill path
                        }

                        // When filling, the outline is drawn over the fill only if the outline
                        // flag is set.
                        if(fillPaint==null || outline) c.drawPath(path, strokePaint);
                    }
                }
            }
            else {
                // If Line...
                if (effectType == EffectType.Line) {
                    // Lines always use strokePaint, even for the eraser type.
                    for (int i = 0; i < lineCount; i++) {
                        if (asEraser) c.drawLine(lines[i].startX, lines[i].startY,
                                lines[i].endX, lines[i].endY, strokePaint);
                        else {
                            c.drawLine(lines[i].transformedStartX, lines[i].transformedStartY,
                                    lines[i].transformedEndX, lines[i].transformedEndY, strokePaint);
                        }
                    }
                }
                // Other shapes
                else{
                    int n = currentStroke.pointCount;
                    PointF[] p = asEraser ? currentStroke.points : currentStroke.transformedPoints;
                    Path path = new Path(); // Path for drawing
                    path.setFillType(Path.FillType.WINDING);
                    path.moveTo(p[0].x, p[0].y);
                    for (int i = 1; i < n; i++) {
                        path.lineTo(p[i].x, p[i].y);
                    }

                    // Only polygons are closed; other shapes stay open polylines. A fill still
                    // covers the implied closing edge.
                    if(effectType==EffectType.Polygon) path.close(); // Close path for polygon

                    if(fillPaint!=null) c.drawPath(path, fillPaint);
                    if(fillPaint==null || outline) c.drawPath(path, strokePaint);
                }
            }
        }
        catch(Exception e){
        }
    }

    /**
     * Return the last line without removing it
     *
     * @return the last line, or null if there is none
     */
    public LineSegment removeLastLine() {
        if (lineCount > 0) {
            return lines[lineCount - 1];
        }

        return null;
    }

    /**
     * Set base bitmap and texture for the brush, recycling the previous one.
     *
     * @param oldBitmap    the base bitmap
     * @param displacement texture displacement
     */
    public void setBaseBitmap(Bitmap oldBitmap, float displacement, float offset) {
        if (oldBitmap != null) {
            // The previous base bitmap is recycled before it is replaced, so callers must not keep
            // using it. A null argument leaves the paint and bitmap untouched.
            if (baseBitmap != oldBitmap) BitmapUtils.recycleBitmap(baseBitmap);
            PaintFactory.applyTextureOffset(strokePaint, oldBitmap, displacement, offset);
            baseBitmap = oldBitmap;
        }
    }

    /**
     * Set the overlay bitmap once and apply the source as the paint texture.
     * Nothing happens if an overlay is already set or a bitmap is missing.
     *
     * @param brush  the overlay bitmap
     * @param source the paint texture
     * @param offset texture offset
     */
    public void setOverlayBitmap(Bitmap brush, Bitmap source, float displacement, float offset) {
        if (overlayBitmap == null && brush != null && source != null) {
            PaintFactory.applyTextureOffset(strokePaint, source, displacement, offset);
            overlayBitmap = brush;
        }
    }

    /**
     * Draw the shapes onto a copy of the given bitmap.
     */
    @Override
    public Bitmap apply(Bitmap strokeBitmap) {
        try {
            // The overlay texture is reapplied to strokePaint on every render.
            if (overlayBitmap != null) {
                PaintFactory.applyTexture(strokePaint, overlayBitmap);
            }

            Bitmap result = BitmapUtils.copyBitmap(strokeBitmap);
            Canvas canvas = new Canvas(result);

            // Drawing goes to the copy with asEraser true, so raw untransformed points are used.
            drawShape(canvas, true, 1.0f);

            if (!isEraser()) return result;

            // For the eraser, the drawn copy is drawn over a black-filled bitmap of the same size
            // and then recycled. Only that composite is returned.
            Bitmap eraserClip = BitmapUtils.createFilledBitmapLike(result, Color.BLACK, true);
            Canvas c = new Canvas(eraserClip);
            c.drawBitmap(result, 0, 0, null);
            BitmapUtils.recycleBitmap(result);

            return eraserClip;
        }
        catch (Exception e) {
            // Any failure yields null, so callers must handle a missing result.
            return null;
        }
    }

    /**
     * Translate or scale each line according to the transformations
     * of the effect
     *
     * @param o x offset
     * @param t y offset
     * @param f scale factor
     */
    public void transform(float o, float t, float f) {
        // Refreshes transformed coordinates for every shape. It must run after points change and
        // before transformed drawing or any center query.
        if (strokeCount > 0) {
            for (int i = 0; i < strokeCount; i++) strokes[i].transform(o, t, f);
        }

        if (lineCount > 0) {
            for (int i = 0; i < lineCount; i++) lines[i].transform(o, t, f);
        }

        currentStroke.transform(o, t, f);

    }

    @Override
    public void randomize(boolean dark) {
        // The dark argument is not used; both colours come from RandomColors with the same seed.
        colorParams[0].setColor(RandomColors.randomColor(random));
        colorParams[1].setColor(RandomColors.randomColor(random));
    }

    private boolean isEraser(){
        return effectType == EffectType.Eraser;
    }

    private boolean isFreehand(){
        return effectType == EffectType.Pencil || isCurved();
    }
}
