/*
 * Wraps four filters as one effect and exposes their settings through string keys. The constructor
 * links each stage to the next, with the last stage feeding this group. It registers the first,
 * middle and last stages with the group and sets the starting values: contrast 1.4, brightness 0
 * and edge size 10.
 */
package app.gl.effect;

import android.content.Context;

import group.FilterGroup;
import shade.ShadeFilter;
import blur.BlurFilter;

import filter2.ColorAdjustFilter;
import filter2.FilterKeys;

/**
 * Chain: BlurFilter (smoothing), then ColorAdjustFilter (field blurFilter), then
 * BlurFilter (outlines, field edgeFilter), then ShadeFilter, then this group.
 */
public class ChainedEffectFilter extends FilterGroup 
{
	/**
	 * Cached values; getFloat answers SIZE from edgeSize, while strength is only written.
	 */
	float strength = 1.4f;
	float edgeSize = 10;
	
	ColorAdjustFilter blurFilter;
	BlurFilter edgeFilter;
	
	public ChainedEffectFilter(Context context) 
	{
		BlurFilter bf = new BlurFilter(1, 7, 0.03f);
		blurFilter = new ColorAdjustFilter();
		blurFilter.setContrast(strength);
		blurFilter.setBrightness(0);
		edgeFilter = new BlurFilter(context, 2, edgeSize);
		ShadeFilter sf = new ShadeFilter(0.4f);
		
		bf.addTarget(blurFilter);
		blurFilter.addTarget(edgeFilter);
		edgeFilter.addTarget(sf);
		sf.addTarget(this);
		
		setInitialFilter(bf);
		addFilter(blurFilter);
		addFilter(edgeFilter);
		setTerminalFilter(sf);
	}
	
	@Override
	public float getFloat(String key) 
	{
		// SIZE comes from the cached field, STRENGTH and BRIGHTNESS are read from the color stage,
		// and any other key reads 0.
		if (key.equals(FilterKeys.SIZE))
			return edgeSize;
		else if (key.equals(FilterKeys.STRENGTH))
			return blurFilter.getParam(key);
		else if (key.equals(FilterKeys.BRIGHTNESS))
			return blurFilter.getParam(key);
		else
			return 0;
	}
	
	@Override
	public void setFloat(String key, float param) 
	{
		// Each recognised key updates the cache where one exists and forwards the value to the
		// matching stage; unknown keys are ignored.
		if (key.equals(FilterKeys.SIZE))
		{
			edgeSize = param;
			edgeFilter.setParam(key, param);
		}
		else if (key.equals(FilterKeys.STRENGTH))
		{
			strength = param;
			blurFilter.setParam(key, param);
		}
		else if (key.equals(FilterKeys.BRIGHTNESS))
		{
			blurFilter.setParam(key, param);
		}
		
	}
	
	@Override
	public void setFloatArray(String key, float[] param)
	{
		// Every key goes to the outline stage, whatever setting it names.
		edgeFilter.setParamArray(key, param);
	}
	
}
