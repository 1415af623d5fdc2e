/*
 * Builds a fixed chain on the SketchGroup base. The inherited color stage gets zero saturation and
 * double contrast, ToneFilter(0f, 1) rounds each channel to quarters, and then come outline and
 * the sketch1 texture.
 */
package stamp;

import android.content.Context;
import blur.BlurFilter;
import filter2.TextureFilter;
import group.SketchGroup;
import photoeditor.com.makeupeditor.R;
import tone.ToneFilter;

/**
 * Rubber stamp: two grey tones, outlines, printed on the sketch texture.
 */
public class StampFilter extends SketchGroup {
    public StampFilter(Context context) {
        super(new BlurFilter(context, 1f, 9f));
        color.setSaturation(0f);
        color.setContrast(2f);
        chain(color, new ToneFilter(0f, 1), outline, new TextureFilter(context, R.drawable.sketch1, 1));
    }
}
