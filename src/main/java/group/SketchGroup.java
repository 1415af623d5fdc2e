/*
 * Routes the sketch effects' parameters between two stages shared with subclasses. The SIZE key
 * reads and writes the outline filter that the subclass passes in, and every other key goes to the
 * contrast stage. Subclasses tune both stages and decide their order with chain.
 */
package group;

import adjust.ContrastFilter;
import blur.BlurFilter;
import filter2.FilterKeys;

/**
 * A group with a colour stage and an outline stage. SIZE (the SHADOW slider) goes to the outline
 * stage; CONTRAST, BRIGHTNESS and SATURATION (the FUZZY, HIGHLIGHTS and SATURATION sliders) to the
 * colour stage.
 */
public class SketchGroup extends FilterGroup {
    protected final ContrastFilter color = new ContrastFilter(1.2f);
    protected final BlurFilter outline;

    protected SketchGroup(BlurFilter outline) {
        this.outline = outline;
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
