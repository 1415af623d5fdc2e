package cyan;

import android.content.Context;
import adjust.ContrastFilter;
import blur.BlurFilter;
import filter2.FilterKeys;
import filter2.TextureFilter;
import group.FilterGroup;

/**
 * Cyanotype: grey pencil lines tinted by the given texture.
 * SIZE (the SHADOW slider) goes to the outline stage; CONTRAST, BRIGHTNESS and SATURATION (the
 * FUZZY, HIGHLIGHTS and SATURATION sliders) to the colour stage.
 */
public class CyanFilter extends FilterGroup {
    private final ContrastFilter color = new ContrastFilter(1.2f);
    private final BlurFilter outline;

    public CyanFilter(Context context, int textureRes) {
        color.setSaturation(0f);
        outline = new BlurFilter(context, 1f, 9f);
        TextureFilter tint = new TextureFilter(context, textureRes, 1);
        color.addTarget(outline);
        outline.addTarget(tint);
        tint.addTarget(this);
        registerInitialFilter(color);
        registerFilter(outline);
        registerTerminalFilter(tint);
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
