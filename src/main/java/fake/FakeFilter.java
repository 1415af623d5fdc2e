package fake;

import android.content.Context;
import adjust.ContrastFilter;
import blur.BlurFilter;
import filter2.FilterKeys;
import group.FilterGroup;
import tone.ToneFilter;

/**
 * Posterised pop colours with light outlines.
 * SIZE (the SHADOW slider) goes to the outline stage; CONTRAST, BRIGHTNESS and SATURATION (the
 * FUZZY, HIGHLIGHTS and SATURATION sliders) to the colour stage.
 */
public class FakeFilter extends FilterGroup {
    private final ContrastFilter color = new ContrastFilter(1.2f);
    private final BlurFilter outline;

    public FakeFilter(Context context) {
        ToneFilter tone = new ToneFilter(-1f, 3);
        color.setContrast(1.3f);
        color.setSaturation(1.3f);
        outline = new BlurFilter(context, 1f, 4f);
        tone.addTarget(color);
        color.addTarget(outline);
        outline.addTarget(this);
        registerInitialFilter(tone);
        registerFilter(color);
        registerTerminalFilter(outline);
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
