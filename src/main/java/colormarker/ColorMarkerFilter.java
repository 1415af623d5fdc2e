package colormarker;

import android.content.Context;
import adjust.ContrastFilter;
import blur.BlurFilter;
import filter2.FilterKeys;
import group.FilterGroup;
import tone.ToneFilter;

/**
 * Colour marker: strongly smoothed, few tones, thick outlines.
 * SIZE (the SHADOW slider) goes to the outline stage; CONTRAST, BRIGHTNESS and SATURATION (the
 * FUZZY, HIGHLIGHTS and SATURATION sliders) to the colour stage.
 */
public class ColorMarkerFilter extends FilterGroup {
    private final ContrastFilter color = new ContrastFilter(1.2f);
    private final BlurFilter outline;

    public ColorMarkerFilter(Context context) {
        BlurFilter smooth = new BlurFilter(2, 8f, 0.04f);
        ToneFilter tone = new ToneFilter(0f, 1);
        outline = new BlurFilter(context, 2f, 12f);
        smooth.addTarget(tone);
        tone.addTarget(color);
        color.addTarget(outline);
        outline.addTarget(this);
        registerInitialFilter(smooth);
        registerFilter(tone);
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
