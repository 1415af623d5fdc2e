/*
 * Configures a shape-style effect from its EffectType: it derives the default and lock flags from
 * the type, sizes the shape from the selected bitmap fragment, and fills fixed parameter slots
 * before calling initParams. Later reads use the same slots, with intParams slot 11 holding the
 * shape and choiceParams slot 0 holding the category.
 */
package app.shapes;

import android.graphics.Bitmap;
import app.editor2.BitmapUtils;
import app.param.BooleanParam;
import app.param.ChoiceParam;
import app.param.IntParam;
import app.style.BaseEffect.EffectType;

public class ShapeOptions extends StyleEffect
{
	protected ShapeCategories shapeCategories = null;
	
	public ShapeOptions(EffectType shapeType, Bitmap selectedFragment)
	{
		int defaultSize, scaledSize, shape = 0;

		effectType = shapeType;
		if (hasCategories())
			shapeCategories = new ShapeCategories();

		// The starting shape is 11 when categories exist, a random pick when randomized, and
		// otherwise stays 0.
		if (hasCategories())
			shape = 11;
		else if (isRandomized())
			shape = random.nextInt(getShapeCount(0));
		else if (isLargeDefault())
			shape = 0;

		useDefaults = (shapeType == EffectType.Shape1 || shapeType == EffectType.ClipArt1 || shapeType == EffectType.SpeechBubble);
		disabled = (shapeType == EffectType.ShapeShadow || shapeType == EffectType.ClipArtShadow || shapeType == EffectType.SpeechBubbleShadow);
		outlineLocked = (shapeType == EffectType.ShapeOutline || shapeType == EffectType.ClipArtOutline || shapeType == EffectType.SpeechBubbleOutline);
		altLocked = (shapeType == EffectType.ShapeOutlineTool || shapeType == EffectType.ClipArtOutlineTool);
		effect3dLocked = (shapeType == EffectType.ShapeD3Effect || shapeType == EffectType.ClipArtD3Effect);
		glowLocked = (shapeType == EffectType.ShapeGlowEffect || shapeType == EffectType.ClipArtGlowEffect);
		dark = false;
		isPreview = isLargeDefault();
		defaultSize = isPreview ? 400: 300;
		// Without a fragment the size is 400 for previews or 300 otherwise. With one it is 40
		// percent of the fragment width, truncated, so a 999 px fragment gives 399.
		scaledSize = (selectedFragment != null) ? (selectedFragment.getWidth() * 4 / 10) : defaultSize;
		intParams[0] = new IntParam("Width", "px", scaledSize, 1, BitmapUtils.getPreviewMaxSize(), true);
		// Preview height is 60 percent of the width, for example 400 by 240. Otherwise the shape
		// starts square.
		intParams[12] = new IntParam("Height", "px", (isPreview ? scaledSize * 6 / 10 : scaledSize), 1, BitmapUtils.getPreviewMaxSize(), true);
		boolParams[12] = new BooleanParam("Flip Horizontal", Boolean.FALSE, true);
		boolParams[13] = new BooleanParam("Flip Vertical", Boolean.FALSE, true);
		intParams[11] = new IntParam("Shape", "", shape, 0, getDefaultShape(), true);
		choiceParams[0] = new ChoiceParam("Category", 0, getCategoryNames(), !useDefaults);
		selectedIndex = useDefaults ? 0 : -1;
		initParams();
		if (isRandomized())
			randomize(false);
	}

	@Override
	public void randomize(boolean force)
	{
		super.randomize(force);
		// Only unforced randomization of default types resets the category to the first one and
		// bounds the shape slot to 0 through that category's count minus 1. Because this runs
		// after the base call, these values are the ones left in place.
		if (!force && useDefaults)
		{
			setCategoryIndex(0);
			setIntRange(11, 0, getShapeCount(getCategoryIndex()) - 1);
		}
	}

	public int getCategoryIndex()
	{
		return choiceParams[0].getSelectedIndex();
	}

	public int getDefaultShape()
	{
		throw new NullPointerException();
	}

	public int getShapeCount(int index)
	{
		throw new NullPointerException();
	}

	public int getShapeValue()
	{
		return intParams[11].getValue();
	}

	public String[] getCategoryNames()
	{
		throw new NullPointerException();
	}
}
