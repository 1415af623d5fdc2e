/*
 * Fills the rect with the colour, then reuses the same paint in STROKE style to draw a grey
 * hairline border over the fill's edge; each call creates a new Paint.
 */
package app.editor2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/** Draws one palette cell: the colour with a thin grey border. */
public class PaletteRenderer {
    public static void drawColorRect(Canvas canvas, RectF rect, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawRect(rect, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        canvas.drawRect(rect, paint);
    }
}
