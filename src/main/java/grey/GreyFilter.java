/*
 * Sets the colour step to zero saturation, then chains a blur, that colour step and the outline
 * step, in that order.
 */
package grey;

import android.content.Context;
import blur.BlurFilter;
import group.SketchGroup;

/**
 * Grey pencil: smoothed grey picture with outlines.
 */
public class GreyFilter extends SketchGroup {
    public GreyFilter(Context context) {
        super(new BlurFilter(context, 1f, 9f));
        color.setSaturation(0f);
        chain(new BlurFilter(1, 10f, 0.03f), color, outline);
    }
}
