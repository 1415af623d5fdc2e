/*
 * Base for gestures that track two pointers, built on BaseGesture's previousEvent. onPointerDown
 * stores the vector from pointer 0 to pointer 1 in the previous event as startDx and startDy, and
 * in the current event as endDx and endDy, for subclasses to compare. getAdjustedX and
 * getAdjustedY turn a pointer's view coordinate into a screen coordinate. isEdgeTouch uses them to
 * tell whether either of the first two pointers lies near a display edge.
 */
package touch;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class TwoFingerGesture extends BaseGesture {

    protected float startDx;
    protected float startDy;
    protected float endDx;
    protected float endDy;
    private float maxY;
    private float maxX;

    private float invalidX;
    private float invalidY;

    /**
     * The system edge distance in pixels, scaled for this display's density.
     */
    private final float edgeSlop;

    public TwoFingerGesture(Context context) {
        super(context);
        edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
    }

    // Screen x of the given pointer, or 0 if the pointer does not exist
    protected static float getAdjustedX(MotionEvent ev, int idx) {
        float x = ev.getX();
        float rawX = ev.getRawX();
        // The offset between screen and view coordinates is taken from pointer 0 and applied to
        // any pointer: getX 100 and getRawX 150 give 50, so a pointer at view x 200 is at screen x
        // 250.
        float delta = rawX - x;

        if (idx < ev.getPointerCount()) {
            return ev.getX(idx) + delta;
        } else {
            return 0;
        }
    }

    // Screen y of the given pointer, or 0 if the pointer does not exist
    protected static float getAdjustedY(MotionEvent ev, int idx) {
        float y = ev.getY();
        float rawY = ev.getRawY();
        float delta = rawY - y;

        if (idx < ev.getPointerCount()) {
            return ev.getY(idx) + delta;
        } else {
            return 0;
        }
    }

    @Override
    protected void onPointerDown(MotionEvent ev) {
        super.onPointerDown(ev);

        // Both events need at least two pointers, since index 1 is read from each.
        final MotionEvent down = previousEvent;
        invalidX = -1;
        invalidY = -1;

        float downX0 = down.getX(0);
        float downY0 = down.getY(0);
        float downX1 = down.getX(1);
        float downY1 = down.getY(1);
        startDx = downX1 - downX0;
        startDy = downY1 - downY0;

        float x0 = ev.getX(0);
        float y0 = ev.getY(0);
        float x1 = ev.getX(1);
        float y1 = ev.getY(1);
        endDx = x1 - x0;
        endDy = y1 - y0;
    }

    protected boolean isEdgeTouch(MotionEvent ev) {
        final DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        // Bounds are recomputed on each call, so changes in display size are picked up; width 1080
        // and slop 24 give maxX 1056, so a touch at x 1060 counts as an edge touch.
        maxX = metrics.widthPixels - edgeSlop;
        maxY = metrics.heightPixels - edgeSlop;

        final float startX = ev.getRawX();
        final float startY = ev.getRawY();
        // If the event has only one pointer these return 0, which is below edgeSlop whenever the
        // slop is positive, so the touch counts as an edge touch.
        final float endX = getAdjustedX(ev, 1);
        final float endY = getAdjustedY(ev, 1);
        final boolean edgeStart = startX < edgeSlop || startY < edgeSlop || startX > maxX || startY > maxY;
        final boolean edgeEnd = endX < edgeSlop || endY < edgeSlop || endX > maxX || endY > maxY;

        if (edgeStart && edgeEnd) {
            return true;
        }

        if (edgeStart) {
            return true;
        }

        if (edgeEnd) {
            return true;
        }

        return false;
    }
}
