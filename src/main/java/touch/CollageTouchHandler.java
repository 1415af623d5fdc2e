/*
 * Drives a view's translation, scale and rotation from touch. One finger drags the view by the raw
 * screen movement since it went down. A second finger switches to scaling by the change in finger
 * spacing and rotating by the turn of the line between the first two fingers. Each gesture stores
 * its starting values in the fields and every move is applied relative to them, so the order down,
 * pointer down, move matters.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

import com.rs.photoEditor.editor.neon.imagescale.Vector2D;

import helpers.TouchGeometry;

/** Moves the touched view with one finger; two fingers also scale and rotate it. */
public class CollageTouchHandler implements View.OnTouchListener {
    /**
     * The drag baseline is kept in raw screen coordinates, which the view's own movement does not
     * shift, together with the translation the drag started from.
     */
    private float downX, downY, startTranslationX, startTranslationY;
    private float startSpacing, startScale, startRotation;
    private Vector2D startVector;
    private boolean twoFingers;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                twoFingers = false;
                startDrag(view, event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = TouchGeometry.spacing(event);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                startVector = vector(event);
                // A spacing of 10 or less leaves the gesture a drag, which also keeps the later
                // division by startSpacing away from values near zero.
                twoFingers = startSpacing > 10f;
                break;
            case MotionEvent.ACTION_MOVE:
                if (twoFingers && event.getPointerCount() >= 2) {
                    // The ratio of current to starting spacing times the starting scale. For
                    // example, 200 to 300 pixels at scale 1 gives 1.5, and the result never goes
                    // below 0.1.
                    float scale = Math.max(0.1f, startScale * TouchGeometry.spacing(event) / startSpacing);
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    // A copy is passed so that the stored start vector stays the same for every
                    // move.
                    view.setRotation(startRotation + Vector2D.angleBetween(copy(startVector), vector(event)));
                } else if (!twoFingers) {
                    view.setTranslationX(startTranslationX + event.getRawX() - downX);
                    view.setTranslationY(startTranslationY + event.getRawY() - downY);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Restarts the drag from where the view is now when a finger lifts, so the
                // remaining finger drags on from its current position.
                twoFingers = false;
                startDrag(view, event);
                break;
            default:
                break;
        }
        return true;
    }

    private void startDrag(View view, MotionEvent event) {
        downX = event.getRawX();
        downY = event.getRawY();
        startTranslationX = view.getTranslationX();
        startTranslationY = view.getTranslationY();
    }

    private static Vector2D vector(MotionEvent event) {
        Vector2D v = new Vector2D();
        v.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
        return v;
    }

    private static Vector2D copy(Vector2D v) {
        Vector2D c = new Vector2D();
        c.set(v.x, v.y);
        return c;
    }
}
