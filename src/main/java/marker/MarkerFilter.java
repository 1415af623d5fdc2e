/*
 * Removes saturation from the colour stage, then chains an extra blur, a tone stage, the colour
 * stage and the outline, in that order.
 */
package marker;

import android.content.Context;
import blur.BlurFilter;
import group.SketchGroup;
import tone.ToneFilter;

/**
 * Grey marker: strongly smoothed, few grey tones, thick outlines.
 */
public class MarkerFilter extends SketchGroup {
    public MarkerFilter(Context context) {
        super(new BlurFilter(context, 2f, 12f));
        color.setSaturation(0f);
        chain(new BlurFilter(2, 8f, 0.04f), new ToneFilter(0f, 1), color, outline);
    }
}
