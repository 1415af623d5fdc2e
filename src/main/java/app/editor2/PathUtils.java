/*
 * applyDirection rotates the given path in place about the centre of its own bounds. rotatePath
 * leaves its input unchanged and turns a copy about the centre of bounds the caller passes, so
 * several paths can share one pivot.
 */
package app.editor2;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

/** Path helpers of the drawing effects. */
public class PathUtils {

    /** A polyline through the first count points, closed if asked. */
    public static Path buildPath(PointF[] points, int count, boolean close) {
        Path path = new Path();
        // count must not exceed points.length; count 0 gives an empty path.
        for (int i = 0; i < count; i++) {
            if (i == 0) path.moveTo(points[i].x, points[i].y);
            else path.lineTo(points[i].x, points[i].y);
        }
        // Closing needs at least three points; with two it would only retrace the same segment.
        if (close && count > 2) path.close();
        return path;
    }

    public static RectF computeBounds(Path path) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        return bounds;
    }

    /** Rotates the path in place by degrees about its own centre. */
    public static void applyDirection(Path path, int degrees) {
        if (degrees == 0) return;
        RectF bounds = computeBounds(path);
        Matrix m = new Matrix();
        // For example, 90 degrees about centre (50, 50) moves (100, 50) to (50, 100), since y
        // grows downward.
        m.setRotate(degrees, bounds.centerX(), bounds.centerY());
        path.transform(m);
    }

    /** A copy of the path rotated by degrees about the centre of bounds. */
    public static Path rotatePath(Path path, RectF bounds, int degrees) {
        Path out = new Path(path);
        Matrix m = new Matrix();
        m.setRotate(degrees, bounds.centerX(), bounds.centerY());
        out.transform(m);
        return out;
    }
}
