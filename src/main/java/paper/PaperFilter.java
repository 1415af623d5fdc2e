/*
 * Sets the colour stage to no saturation, then chains it, the outline blur and a texture stage
 * built from the paper drawable, in that order.
 */
package paper;

import android.content.Context;
import blur.BlurFilter;
import filter2.TextureFilter;
import group.SketchGroup;
import photoeditor.com.makeupeditor.R;

/**
 * Pencil on paper: grey outlines over the paper texture.
 */
public class PaperFilter extends SketchGroup {
    public PaperFilter(Context context) {
        super(new BlurFilter(context, 1f, 9f));
        color.setSaturation(0f);
        chain(color, outline, new TextureFilter(context, R.drawable.paper, 3));
    }
}
