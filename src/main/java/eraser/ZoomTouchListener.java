/*
 * Turns the attached view's touch stream into translation and scale. One finger moves the view
 * from the screen point of the first touch, and a second finger switches to scaling. Lifting a
 * finger re-bases the pan so the view does not jump. Returning true consumes every event, so the
 * listener receives the rest of the gesture.
 */
package eraser;

import android.view.MotionEvent;
import android.view.View;

import helpers.TouchGeometry;

/** Pans the touched view with one finger and zooms it with two. */
public class ZoomTouchListener implements View.OnTouchListener {
    private float downX, downY, startTranslationX, startTranslationY;
    private float startSpacing, startScale = 1f;
    private boolean zooming;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view's own coordinates move along
                // with the translation being set.
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = view.getTranslationX();
                startTranslationY = view.getTranslationY();
                zooming = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = TouchGeometry.spacing(event);
                startScale = view.getScaleX();
                // Fingers closer than 10 pixels start no zoom, which also keeps the later division
                // by startSpacing away from zero.
                zooming = startSpacing > 10f;
                break;
            case MotionEvent.ACTION_MOVE:
                if (zooming && event.getPointerCount() >= 2) {
                    // The scale follows the ratio of spacings and is clamped to 0.5..8: from scale
                    // 1, a spacing that grows from 100 to 250 gives 2.5.
                    float scale = Math.max(0.5f, Math.min(8f, startScale * TouchGeometry.spacing(event) / startSpacing));
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else if (!zooming) {
                    view.setTranslationX(startTranslationX + event.getRawX() - downX);
                    view.setTranslationY(startTranslationY + event.getRawY() - downY);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                zooming = false;
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                // The kept finger's local distance from pointer 0, times the view's scale, turns
                // into screen pixels, so the pan origin moves to the finger that stays down.
                downX = event.getRawX() + (event.getX(keep) - event.getX(0)) * view.getScaleX();
                downY = event.getRawY() + (event.getY(keep) - event.getY(0)) * view.getScaleY();
                startTranslationX = view.getTranslationX();
                startTranslationY = view.getTranslationY();
                break;
            default:
                break;
        }
        return true;
    }
}
