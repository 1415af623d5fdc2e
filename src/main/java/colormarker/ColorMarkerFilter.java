/*
 * Builds a marker-style filter as a SketchGroup that starts from a context blur and then runs a
 * fixed chain of stages.
 */
package colormarker;

import android.content.Context;
import blur.BlurFilter;
import group.SketchGroup;
import tone.ToneFilter;

/**
 * Colour marker: strongly smoothed, few tones, thick outlines.
 */
public class ColorMarkerFilter extends SketchGroup {
    public ColorMarkerFilter(Context context) {
        super(new BlurFilter(context, 2f, 12f));
        // The color and outline stages are inherited from SketchGroup. They run after the second
        // blur and the tone step, in the order given.
        chain(new BlurFilter(2, 8f, 0.04f), new ToneFilter(0f, 1), color, outline);
    }
}
