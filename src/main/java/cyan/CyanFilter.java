/*
 * Starts a SketchGroup from a blur, turns the inherited color filter grey by setting its
 * saturation to 0, then chains color, outline and the texture, in that order.
 */
package cyan;

import android.content.Context;
import blur.BlurFilter;
import filter2.TextureFilter;
import group.SketchGroup;

/**
 * Cyanotype: grey pencil lines tinted by the given texture.
 */
public class CyanFilter extends SketchGroup {
    public CyanFilter(Context context, int textureRes) {
        super(new BlurFilter(context, 1f, 9f));
        color.setSaturation(0f);
        chain(color, outline, new TextureFilter(context, textureRes, 1));
    }
}
