package ink;

import android.content.Context;
import adjust.ContrastFilter;
import blur.BlurFilter;
import filter2.FilterKeys;
import group.FilterGroup;
import shade.ShadeFilter;

/**
 * Ink drawing: hard grey contrast, strong outlines, hatched shadows.
 * SIZE (the SHADOW slider) goes to the outline stage; CONTRAST, BRIGHTNESS and SATURATION (the
 * FUZZY, HIGHLIGHTS and SATURATION sliders) to the colour stage.
 */
public class InkFilter extends FilterGroup {
    private final ContrastFilter color = new ContrastFilter(1.2f);
    private final BlurFilter outline;

    public InkFilter(Context context) {
        color.setSaturation(0f);
        color.setContrast(1.6f);
        outline = new BlurFilter(context, 1f, 14f);
        ShadeFilter shade = new ShadeFilter(0.3f);
        color.addTarget(outline);
        outline.addTarget(shade);
        shade.addTarget(this);
        registerInitialFilter(color);
        registerFilter(outline);
        registerTerminalFilter(shade);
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
