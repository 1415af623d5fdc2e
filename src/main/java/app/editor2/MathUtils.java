/*
 * Small numeric helpers for lengths, clamping and picking among three values, plus a distance test
 * against a curve given by two ends and a control point, using repeated halving.
 */
package app.editor2;

import android.graphics.PointF;

public class MathUtils {

    public static float hypotFloat(float x, float y) {
        return (float)Math.sqrt(x * x + y * y);
    }

    public static float hypotInt(int x, int y) {
        return (float)Math.sqrt(x * x + y * y);
    }

    public static float medianOfThree(float a, float b, float c) {
        // Returns the largest of the three: if a is not above both others, the larger of b and c
        // wins, otherwise a. So (1, 5, 3) gives 5 and (7, 2, 3) gives 7.
        if (a <= b || a <= c) {
            return (b > c ? b : c);
        } else {
            return a;
        }
    }

    public static float clampFloat(float value, float min, float max) {
        return (value < min) ? min : (value > max) ? max : value;
    }

    public static int clampInt(int value, int min, int max) {
        return (value < min) ? min : (value > max) ? max : value;
    }

    /**
     * Each level takes the midpoints of start to control and control to end, keeps the side whose
     * midpoint is nearer the point (ties go right) and recurses. Past depthLimit it returns the
     * squared distance to the last control point, with no square root.
     */
    public static float distanceToBezier(float x, float y, PointF start, PointF end, PointF controlPoint, int depthLimit, int currentDepth) {
        if (currentDepth > depthLimit) {
            float dx = x - controlPoint.x;
            float dy = y - controlPoint.y;
            return dx * dx + dy * dy;
        } else {
            PointF leftMiddle = new PointF((start.x + controlPoint.x) / 2, (start.y + controlPoint.y) / 2);
            float leftDx = x - leftMiddle.x;
            float leftDy = y - leftMiddle.y;

            PointF rightMiddle = new PointF((controlPoint.x + end.x) / 2, (controlPoint.y + end.y) / 2);
            float rightDx = x - rightMiddle.x;
            float rightDy = y - rightMiddle.y;

            int depth = currentDepth + 1;

            if (leftDx * leftDx + leftDy * leftDy < rightDx * rightDx + rightDy * rightDy) {
                return distanceToBezier(x, y, start, controlPoint, leftMiddle, depthLimit, depth);
            } else {
                return distanceToBezier(x, y, controlPoint, end, rightMiddle, depthLimit, depth);
            }
        }
    }

}
