/*
 * Builds a paper-drawing filter as a SketchGroup. The colours are boosted before the blur, colour,
 * outline and paper-texture stages are chained.
 */
package colpaper;

import android.content.Context;
import blur.BlurFilter;
import filter2.TextureFilter;
import group.SketchGroup;
import photoeditor.com.makeupeditor.R;

/**
 * Coloured drawing on paper: smoothed colours, outlines, paper texture.
 */
public class ColPaper extends SketchGroup {
    public ColPaper(Context context) {
        super(new BlurFilter(context, 2f, 9f));
        // The inherited color stage is configured before it is put into the chain.
        color.setSaturation(1.2f);
        chain(new BlurFilter(1, 20f, 0.03f), color, outline, new TextureFilter(context, R.drawable.paper, 2));
    }
}
