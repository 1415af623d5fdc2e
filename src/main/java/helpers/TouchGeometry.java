/*
 * Computes pinch values from pointers 0 and 1 of one MotionEvent, so callers need at least two
 * pointers down. spacing is the Euclidean distance, so offsets of 3 and 4 give 5. rotation uses
 * atan2, giving degrees from -180 to 180; (10,10) against (0,0) gives 45.
 */
package helpers;

import android.graphics.PointF;
import android.view.MotionEvent;

/** Geometry of the first two pointers of a touch event. */
public final class TouchGeometry {
    private TouchGeometry() {
    }

    /** Distance between the first two pointers. */
    public static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /** Angle, in degrees, of the line from the second pointer to the first. */
    public static float rotation(MotionEvent event) {
        double dx = event.getX(0) - event.getX(1);
        double dy = event.getY(0) - event.getY(1);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }

    /** Sets point to the midpoint of the first two pointers. */
    public static void midPoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }
}
