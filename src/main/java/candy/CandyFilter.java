package candy;

import android.content.Context;
import blur.BlurFilter;
import group.SketchGroup;
import tone.ToneFilter;

/**
 * Candy colours: smoothed, flat tones, boosted saturation, thin outlines.
 */
public class CandyFilter extends SketchGroup {
    public CandyFilter(Context context) {
        super(new BlurFilter(context, 1f, 6f));
        color.setSaturation(1.6f);
        chain(new BlurFilter(1, 20f, 0.03f), new ToneFilter(0f, 2), color, outline);
    }
}
