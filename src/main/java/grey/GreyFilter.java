package grey;

import android.content.Context;
import adjust.ContrastFilter;
import blur.BlurFilter;
import filter2.FilterKeys;
import group.FilterGroup;

/**
 * Grey pencil: smoothed grey picture with outlines.
 * SIZE (the SHADOW slider) goes to the outline stage; CONTRAST, BRIGHTNESS and SATURATION (the
 * FUZZY, HIGHLIGHTS and SATURATION sliders) to the colour stage.
 */
public class GreyFilter extends FilterGroup {
    private final ContrastFilter color = new ContrastFilter(1.2f);
    private final BlurFilter outline;

    public GreyFilter(Context context) {
        BlurFilter smooth = new BlurFilter(1, 10f, 0.03f);
        color.setSaturation(0f);
        outline = new BlurFilter(context, 1f, 9f);
        smooth.addTarget(color);
        color.addTarget(outline);
        outline.addTarget(this);
        registerInitialFilter(smooth);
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
