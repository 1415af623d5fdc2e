/*
 * Builds a three-stage chain inside the sketch group: a tone stage, then the inherited colour
 * stage at 1.3 contrast and saturation, then the inherited outline stage, whose output leaves the
 * group.
 */
package fake;

import android.content.Context;
import blur.BlurFilter;
import group.SketchGroup;
import tone.ToneFilter;

/**
 * Posterised pop colours with light outlines.
 */
public class FakeFilter extends SketchGroup {
    public FakeFilter(Context context) {
        super(new BlurFilter(context, 1f, 4f));
        color.setContrast(1.3f);
        color.setSaturation(1.3f);
        chain(new ToneFilter(-1f, 3), color, outline);
    }
}
