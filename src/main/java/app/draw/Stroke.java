/*
 * Stores a polyline in fixed arrays of 1000 points, with a parallel array of display-space copies.
 * The add, insert, remove, replace, set and translate methods change only points. transform
 * refills transformedPoints, and center reads only those, so transform must follow an edit.
 * nearestPointIndex searches the untransformed points.
 */
package app.draw;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import app.editor2.MathUtils;
import app.editor2.PathUtils;

public class Stroke {
    public int pointCount;
    public PointF[] points;
    public PointF[] transformedPoints;
    public int[] pointTypes;

    public Stroke() {
        pointCount = 0;
        points = new PointF[1000];
        transformedPoints = new PointF[1000];
        pointTypes = new int[1000];
    }

    /**
     * Remove a point from the polyline
     *
     * @param pointIndex the index of the point
     */
    public void removePoint(int pointIndex) {
        // Shifts both arrays left by one slot. An index outside 0..pointCount-1 is ignored.
        if (pointIndex >= 0 && pointIndex < pointCount) {
            for (int j = pointIndex; j < pointCount - 1; j++) {
                points[j] = points[j + 1];
                transformedPoints[j] = transformedPoints[j + 1];
            }
            pointCount--;
        }
    }

    public PointF center() {
        Path path = PathUtils.buildPath(transformedPoints, pointCount, true);
        RectF bounds = PathUtils.computeBounds(path);

        return new PointF(bounds.centerX(), bounds.centerY());
    }

    /**
     * Returns -1 when there are fewer than two points.
     */
    public int nearestPointIndex(float x, float y) {
        if (pointCount < 2) return -1;

        // Only points within a squared distance of 1,000,000, which is 1000 px, can be chosen.
        float MIN_SQ_DISTANCE = 1000000;
        int min = -1;

        for(int i=0; i<pointCount; i++){
            float dx = points[i].x - x;
            float dy = points[i].y - y;

            float dsq = dx*dx + dy*dy;

            if(dsq < MIN_SQ_DISTANCE){
                min = i;

                // Only interior points have both neighbours. If the curve toward the next point is
                // reported closer, the next index is returned, which works as an insertion
                // position.
                if(i>0 && i<pointCount-1) {
                    float dsq1 = MathUtils.distanceToBezier(x, y, points[i], points[i + 1],
                            new PointF((points[i].x+points[i+1].x)/2, (points[i].y+points[i+1].y)/2),
                            8, 1);

                    float dsq2 = MathUtils.distanceToBezier(x, y, points[i], points[i - 1],
                            new PointF((points[i].x+points[i-1].x)/2, (points[i].y+points[i-1].y)/2),
                            8, 1);

                    if (dsq1 < dsq2) min = i+1;
                }

                MIN_SQ_DISTANCE = dsq;
            }

        }

        // A result on the last point becomes -1. With three points, if point 1 is nearest and its
        // next side is closer, min becomes 2, so -1 is returned.
        return min!=pointCount-1? min:-1;
    }

    /**
     * Insert a point into the polyline at pointIndex
     *
     * @param p          new point
     * @param pointIndex position of the new point
     */
    public void insertPoint(PointF p, int pointIndex) {
        // Shifts only points, so transformedPoints stays out of step until transform runs. Inserts
        // past 1000 points are dropped.
        if (pointCount < points.length) {
            for (int i = pointCount; i > pointIndex; i--) {
                points[i] = points[i-1];
            }
            points[pointIndex] = p;
            pointCount++;
        }
    }

    public void translate(float dx, float dy){

        for(int i=0; i<pointCount; i++){
            points[i].x += dx;
            points[i].y += dy;
        }
    }

    public void addPoint(float x, float y) {
        // Points beyond the 1000-slot capacity are silently dropped.
        if (pointCount < points.length) {
            points[pointCount] = new PointF(x, y);
            pointCount++;
        }
    }

    /**
     * On an empty stroke this adds the first point, so pointCount goes from 0 to 1.
     */
    public void replaceLastPoint(float x, float y) {
        if(pointCount>0) pointCount--;
        points[pointCount] = new PointF(x, y);
        pointCount++;
    }

    public void transform(float o, float t, float f){
        // Covers only the first pointCount slots and creates new PointF objects, so later edits to
        // points do not change these copies.
        for (int u = 0; u < pointCount; u++) {
            transformedPoints[u] = new PointF(points[u].x * f + o, points[u].y * f + t);
        }
    }

    public void setPoint(PointF p, int index) {
        points[index] = new PointF(p.x, p.y);
    }
}
