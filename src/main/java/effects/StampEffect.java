/*
 * Effect named "stamp" that builds a StampFilter with fuzzy, shadow and highlights sliders and
 * writes a true flag to PrefsStore when constructed.
 */
package effects;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import app.editor.PrefsStore;
import filter2.FilterKeys;
import filtercore.ImageFilter;
import photoeditor.com.makeupeditor.R;
import stamp.StampFilter;

public class StampEffect extends BaseEffect {

	private static String NAME = "stamp";
	
	public StampEffect(Context context) {
		name = NAME;
		thumbRes = R.drawable.thumb_stamp;
		// Each construction writes the flag again, under this effect's name.
		PrefsStore prefsStore = new PrefsStore(context);
		prefsStore.putBoolean(name, true);
	}

	@Override
	public void addControls(LinearLayout parent, Activity activity) {
		// The three rows are appended in this order; effect must be created first, because every
		// row reads it.
		parent.addView(super.createSeekRow(FilterKeys.FUZZY, activity, effect), parent.getChildCount());
		parent.addView(super.createSeekRow(FilterKeys.SHADOW, activity, effect), parent.getChildCount());
		parent.addView(super.createSeekRow(FilterKeys.HIGHLIGHTS, activity, effect), parent.getChildCount());
	}

	@Override
	public ImageFilter createEffect(Context context) {
		// Each call replaces the cached filter with a new StampFilter.
		effect = new StampFilter(context);
		return effect;
	}

}
