package paint;

import android.content.Context;
import adjust.ContrastFilter;
import blur.BlurFilter;
import filter2.FilterKeys;
import group.FilterGroup;
import tone.ToneFilter;

/**
 * Paint: edge-preserving smoothing into flat brush areas, no outlines; SIZE sets the smoothing.
 * SIZE (the SHADOW slider) goes to the outline stage; CONTRAST, BRIGHTNESS and SATURATION (the
 * FUZZY, HIGHLIGHTS and SATURATION sliders) to the colour stage.
 */
public class PaintFilter extends FilterGroup {
    private final ContrastFilter color = new ContrastFilter(1.2f);
    private final BlurFilter outline;

    public PaintFilter(Context context) {
        outline = new BlurFilter(2, 145f, 0.02f);
        ToneFilter tone = new ToneFilter(0f, 3);
        color.setSaturation(1.2f);
        outline.addTarget(tone);
        tone.addTarget(color);
        color.addTarget(this);
        registerInitialFilter(outline);
        registerFilter(tone);
        registerTerminalFilter(color);
    }

    @Override
    public float getParam(String key) {
        return key.equals(FilterKeys.SIZE) ? outline.getParam(key) : color.getParam(key);
    }

    @Override
    public void setParam(String key, float value) {
        if (key.equals(FilterKeys.SIZE)) {
            outline.setParam(key, value);
        } else {
            color.setParam(key, value);
        }
    }
}
