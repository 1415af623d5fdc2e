/*
 * Effect named "hatch" that builds the CysaTixEffect imported from app.cysatix, edited with fuzzy,
 * shadow, highlights and saturation sliders; constructing it writes a true flag to PrefsStore.
 */
package effects;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import app.editor.PrefsStore;
import app.cysatix.CysaTixEffect;
import filter2.FilterKeys;
import filtercore.ImageFilter;
import photoeditor.com.makeupeditor.R;

public class HatchEffect extends BaseEffect {

	private static String NAME = "hatch";
	
	public HatchEffect(Context context) {
		name = NAME;
		thumbRes = R.drawable.thumb_hatch;
		// Each construction writes the flag again under its name.
		PrefsStore prefsStore = new PrefsStore(context);
		prefsStore.putBoolean(name, true);
	}

	@Override
	public void addControls(LinearLayout parent, Activity activity) {
		// The four rows are appended in this order; effect must be created first.
		parent.addView(super.createSeekRow(FilterKeys.FUZZY, activity, effect), parent.getChildCount());
		parent.addView(super.createSeekRow(FilterKeys.SHADOW, activity, effect), parent.getChildCount());
		parent.addView(super.createSeekRow(FilterKeys.HIGHLIGHTS, activity, effect), parent.getChildCount());
		parent.addView(super.createSeekRow(FilterKeys.SATURATION, activity, effect), parent.getChildCount());
	}

	@Override
	public ImageFilter createEffect(Context context) {
		// The single-type import makes CysaTixEffect here the app.cysatix class, which shadows the
		// same-named class in this package.
		effect = new CysaTixEffect(context);
		return effect;
	}

}
