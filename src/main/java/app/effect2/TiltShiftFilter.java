/*
 * Reuses RadialBlurFilter's shader with d as the vertical distance from center.y alone, so
 * center.x has no effect and the sharp band spans the full width.
 */
package app.effect2;

import android.graphics.PointF;

/**
 * Tilt-shift: the picture stays sharp in a horizontal band through the centre and turns into the
 * second (blurred) texture above top and below bottom, both fractions of the height.
 */
public class TiltShiftFilter extends RadialBlurFilter {
    public TiltShiftFilter(PointF center, float top, float bottom) {
        super("abs(textureCoordinate.y - center.y)", center, top, bottom);
    }
}
