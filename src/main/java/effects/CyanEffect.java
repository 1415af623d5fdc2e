/*
 * Effect named "cyan" that builds a CyanFilter from the grad_greek drawable and edits it with
 * fuzzy, shadow and highlights sliders.
 */
package effects;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import cyan.CyanFilter;
import filter2.FilterKeys;
import filtercore.ImageFilter;
import photoeditor.com.makeupeditor.R;

public class CyanEffect extends BaseEffect {

	private static String NAME = "cyan";
	
	public CyanEffect(Context context) {
		name = NAME;
		thumbRes = R.drawable.thumb_cyan;
	}

	@Override
	public void addControls(LinearLayout parent, Activity activity) {
		// The three rows are appended in this order, and each reads effect, so the filter must
		// already be created.
		parent.addView(super.createSeekRow(FilterKeys.FUZZY, activity, effect), parent.getChildCount());
		parent.addView(super.createSeekRow(FilterKeys.SHADOW, activity, effect), parent.getChildCount());
		parent.addView(super.createSeekRow(FilterKeys.HIGHLIGHTS, activity, effect), parent.getChildCount());
	}

	@Override
	public ImageFilter createEffect(Context context) {
		// Each call builds a new filter and replaces the cached one.
		effect = new CyanFilter(context, R.drawable.grad_greek);
		return effect;
	}

}
