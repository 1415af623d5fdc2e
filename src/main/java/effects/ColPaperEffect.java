/*
 * Effect named "col paper" that builds a ColPaper filter and edits it with fuzzy, shadow,
 * highlights and saturation sliders.
 */
package effects;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import colpaper.ColPaper;
import filter2.FilterKeys;
import filtercore.ImageFilter;
import photoeditor.com.makeupeditor.R;

public class ColPaperEffect extends BaseEffect {

	private static String NAME = "col paper";
	
	public ColPaperEffect(Context context) {
		name = NAME;
		thumbRes = R.drawable.thumb_col_paper;
	}

	@Override
	public void addControls(LinearLayout parent, Activity activity) {
		// The rows go on in this order below any existing children, and each reads effect, which
		// must already be created.
		parent.addView(super.createSeekRow(FilterKeys.FUZZY, activity, effect), parent.getChildCount());
		parent.addView(super.createSeekRow(FilterKeys.SHADOW, activity, effect), parent.getChildCount());
		parent.addView(super.createSeekRow(FilterKeys.HIGHLIGHTS, activity, effect), parent.getChildCount());
		parent.addView(super.createSeekRow(FilterKeys.SATURATION, activity, effect), parent.getChildCount());
	}

	@Override
	public ImageFilter createEffect(Context context) {
		// Each call makes a new ColPaper and replaces the cached filter.
		effect = new ColPaper(context);
		return effect;
	}

}
