package stamp;

import android.content.Context;
import adjust.ContrastFilter;
import blur.BlurFilter;
import filter2.FilterKeys;
import filter2.TextureFilter;
import group.FilterGroup;
import photoeditor.com.makeupeditor.R;
import tone.ToneFilter;

/**
 * Rubber stamp: two grey tones, outlines, printed on the sketch texture.
 * SIZE (the SHADOW slider) goes to the outline stage; CONTRAST, BRIGHTNESS and SATURATION (the
 * FUZZY, HIGHLIGHTS and SATURATION sliders) to the colour stage.
 */
public class StampFilter extends FilterGroup {
    private final ContrastFilter color = new ContrastFilter(1.2f);
    private final BlurFilter outline;

    public StampFilter(Context context) {
        color.setSaturation(0f);
        color.setContrast(2f);
        ToneFilter tone = new ToneFilter(0f, 1);
        outline = new BlurFilter(context, 1f, 9f);
        TextureFilter print = new TextureFilter(context, R.drawable.sketch1, 1);
        color.addTarget(tone);
        tone.addTarget(outline);
        outline.addTarget(print);
        print.addTarget(this);
        registerInitialFilter(color);
        registerFilter(tone);
        registerFilter(outline);
        registerTerminalFilter(print);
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
