/*
 * Builds a filter group from a tone filter, two blur stages and two texture filters. The tone
 * filter feeds v, v feeds contrast, and contrast feeds the fabric texture, which becomes input 0
 * of a FilterPipeline. The airy texture filter becomes input 1, and the pipeline feeds this group.
 * Float values set or read on the group go, by key, to either the contrast stage or the airy
 * texture stage.
 */
package adjust;

import android.content.Context;

import group.FilterGroup;

import app.gl.filter.FilterPipeline;

import filter2.FilterKeys;
import filter2.ParkTextureFilter;
import filter2.TextureFilter;

import blur.BlurFilter;
import tone.ToneFilter;

import photoeditor.com.makeupeditor.R;

public class AdjustmentStack extends FilterGroup {

    BlurFilter contrast;
    ParkTextureFilter textureEffect;

    public AdjustmentStack(Context context) {
        BlurFilter v = new BlurFilter(2, 1, 0.03f);
        contrast = new BlurFilter(context, 1, 9);
        ToneFilter toneFilter = new ToneFilter(-2, 2);
        TextureFilter texMask0 = new TextureFilter(context, R.drawable.fabric, 4);
        textureEffect = new ParkTextureFilter(context, R.drawable.airy);

        FilterPipeline p = new FilterPipeline();
        toneFilter.connect(v);
        v.connect(contrast);
        contrast.connect(texMask0);
        texMask0.connect(p);
        textureEffect.connect(p);
        p.connect(this);

        // Slot order decides which stream the pipeline sees where: index 0 carries the blurred,
        // fabric-textured chain and index 1 the airy texture, so swapping them swaps the two
        // inputs.
        p.setInput(texMask0, 0);
        p.setInput(textureEffect, 1);

        addOutputFilter(toneFilter);
        addOutputFilter(textureEffect);
        addFilter(contrast);
        addFilter(v);
        addFilter(textureEffect);
        addFilter(texMask0);

        setPipeline(p);
    }

    @Override
    public void setFloats(String key, float[] value) {
        // Every key, whatever its name, is forwarded to contrast, so textureEffect never receives
        // array values through this group.
        contrast.setFloats(key, value);
    }

    @Override
    public void setFloat(String key, float value) {
        if (key.equals(FilterKeys.CONTRAST)) {
            contrast.setFloat(key, value);
        } else if (key.equals(FilterKeys.TEXTURE_STRENGTH)) {
            textureEffect.setFloat(key, value);
        } else if (key.equals(FilterKeys.TEXTURE_SCALE)) {
            textureEffect.setFloat(key, value);
        } else if (key.equals(FilterKeys.TEXTURE_OFFSET)) {
            textureEffect.setFloat(key, value);
        }
    }

    @Override
    public float getFloat(String key) {
        // Keys other than the four handled here read back as 0, so an unknown key looks the same
        // as a stored zero.
        if (key.equals(FilterKeys.CONTRAST)) {
            return contrast.getFloat(key);
        } else if (key.equals(FilterKeys.TEXTURE_STRENGTH)) {
            return textureEffect.getFloat(key);
        } else if (key.equals(FilterKeys.TEXTURE_SCALE)) {
            return textureEffect.getFloat(key);
        } else if (key.equals(FilterKeys.TEXTURE_OFFSET)) {
            return textureEffect.getFloat(key);
        }
        return 0;
    }

}
