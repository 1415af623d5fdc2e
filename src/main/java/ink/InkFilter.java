/*
 * Sets the colour stage to no saturation and contrast 1.6, then chains it, the outline blur and a
 * shade stage, in that order.
 */
package ink;

import android.content.Context;
import blur.BlurFilter;
import group.SketchGroup;
import shade.ShadeFilter;

/**
 * Ink drawing: hard grey contrast, strong outlines, hatched shadows.
 */
public class InkFilter extends SketchGroup {
    public InkFilter(Context context) {
        super(new BlurFilter(context, 1f, 14f));
        color.setSaturation(0f);
        color.setContrast(1.6f);
        chain(color, outline, new ShadeFilter(0.3f));
    }
}
