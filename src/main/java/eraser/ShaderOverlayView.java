/*
 * Draws a red, 3-pixel circle outline and nothing else: showBrush stores the centre and radius and
 * marks the outline visible, clear hides it, and both call invalidate so that onDraw runs again
 * with the new state.
 */
package eraser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** Draws the remover's brush outline over the picture while a stroke is drawn. */
public class ShaderOverlayView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean visible;
    private float x, y, radius;

    public ShaderOverlayView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(Color.RED);
    }

    public void showBrush(float x, float y, float radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
        visible = true;
        invalidate();
    }

    public void clear() {
        visible = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (visible) {
            // Coordinates are in this view's own pixels, and the circle is only outlined, never
            // filled.
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
