package paper;

import android.content.Context;
import adjust.ContrastFilter;
import blur.BlurFilter;
import filter2.FilterKeys;
import filter2.TextureFilter;
import group.FilterGroup;
import photoeditor.com.makeupeditor.R;

/**
 * Pencil on paper: grey outlines over the paper texture.
 * SIZE (the SHADOW slider) goes to the outline stage; CONTRAST, BRIGHTNESS and SATURATION (the
 * FUZZY, HIGHLIGHTS and SATURATION sliders) to the colour stage.
 */
public class PaperFilter extends FilterGroup {
    private final ContrastFilter color = new ContrastFilter(1.2f);
    private final BlurFilter outline;

    public PaperFilter(Context context) {
        color.setSaturation(0f);
        outline = new BlurFilter(context, 1f, 9f);
        TextureFilter paper = new TextureFilter(context, R.drawable.paper, 3);
        color.addTarget(outline);
        outline.addTarget(paper);
        paper.addTarget(this);
        registerInitialFilter(color);
        registerFilter(outline);
        registerTerminalFilter(paper);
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
