/*
 * Effect that creates a new blank image filled with a single color and ignores the bitmap passed
 * in. The size comes either from the two pixel params or from a preset chosen in the choice param.
 * The boolean flag is passed straight through to the bitmap factory, and randomize changes only
 * the color and the flag.
 */
package app.image.layer;

import android.graphics.Bitmap;

import app.editor2.BitmapUtils;
import app.editor2.EditorState;
import app.param.ChoiceParam;
import app.param.ColorParam;
import app.param.FlagOption;
import app.param.IntParam;
import app.style.BaseEffect;

import palette.RandomColors;

public class NewFileLayer extends BaseEffect
{
    /**
     * Parallel arrays offset by one from the preset labels, so label index i uses entry i-1.
     */
    private final int presetWidths[] = new int[] { 32, 64, 100, 640, 480, 800, 600, 1024, 768, 1600, 1200};
    private final int presetHeights[] = new int[] { 32, 64, 100, 480, 640, 600, 800, 768, 1024, 1200, 1600};

    public NewFileLayer()
    {
        super();
        
        effectType = EffectType.FileNew;
        // Both dimensions range from 1 up to the editor's maximum bitmap size, with a default of
        // 1600 by 1200.
        intParams[0] = new IntParam("Horizontal","px", 1600, 1, EditorState.computeMaxBitmapSize());
        intParams[1] = new IntParam("Vertical", "px", 1200, 1, EditorState.computeMaxBitmapSize());
        boolParams[0] = new FlagOption(false);
        colorParams[0] = new ColorParam("Color", 0xffffffff);
        choiceParams[0] = new ChoiceParam("Preset", 0, 
        		new String[]{"", "32 \u00D7 32",  "64 \u00D7 64",  "100 \u00D7 100", "640 \u00D7 480", "480 \u00D7 640", "800 \u00D7 600", "600 \u00D7 800", "1024 \u00D7 768", "768 \u00D7 1024",  "1600 \u00D7 1200", "1200 \u00D7 1600"},
        		false);
    }

    @Override
    public Bitmap apply(Bitmap dummy)
    {
    	// For example, preset index 4 reads presetWidths[3] = 640 and presetHeights[3] = 480,
    	// which matches the 640 × 480 label.
    	int index = choiceParams[0].getSelectedIndex();
    	
    	// index 0 means custom size, otherwise a preset
        return BitmapUtils.createFilledBitmap(index == 0 ? intParams[0].getValue() : presetWidths[index-1], 
        		index == 0 ? intParams[1].getValue() : presetHeights[index - 1], 
        				colorParams[0].getColor(), 
        				boolParams[0].value);
    }

    @Override
    public void randomize(boolean updateFirst)
    {
        // Randomizing clears the flag and picks a random fill color, leaving the size as it was.
        boolParams[0].value = false;
        colorParams[0].setColor(RandomColors.getColor(random));
    }
}
