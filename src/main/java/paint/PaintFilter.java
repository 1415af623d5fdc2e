/*
 * Puts the subclass blur first in the chain, then a tone stage, then the colour stage with its
 * saturation set to 1.2.
 */
package paint;

import android.content.Context;
import blur.BlurFilter;
import group.SketchGroup;
import tone.ToneFilter;

/**
 * Paint: edge-preserving smoothing into flat brush areas, no outlines; SIZE sets the smoothing.
 */
public class PaintFilter extends SketchGroup {
    public PaintFilter(Context context) {
        super(new BlurFilter(2, 145f, 0.02f));
        color.setSaturation(1.2f);
        chain(outline, new ToneFilter(0f, 3), color);
    }
}
