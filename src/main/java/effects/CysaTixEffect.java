/*
 * Effect named "cysatix 2" that builds an EffectFilter from the cysatix2 drawable and edits it
 * with fuzzy, shadow and highlights sliders.
 */
package effects;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import filter2.FilterKeys;
import filtercore.ImageFilter;
import filters.EffectFilter;
import photoeditor.com.makeupeditor.R;

public class CysaTixEffect extends BaseEffect {

	private static String NAME = "cysatix 2";
	
	public CysaTixEffect(Context context) {
		name = NAME;
		thumbRes = R.drawable.thumb_cysatix2;
	}

	@Override
	public void addControls(LinearLayout parent, Activity activity) {
		// The rows go on after any existing children; effect must exist first, because every row
		// reads its current value.
		parent.addView(super.createSeekRow(FilterKeys.FUZZY, activity, effect), parent.getChildCount());
		parent.addView(super.createSeekRow(FilterKeys.SHADOW, activity, effect), parent.getChildCount());
		parent.addView(super.createSeekRow(FilterKeys.HIGHLIGHTS, activity, effect), parent.getChildCount());
	}

	@Override
	public ImageFilter createEffect(Context context) {
		// Each call replaces the cached filter.
		effect = new EffectFilter(context, R.drawable.cysatix2);
		return effect;
	}

}
