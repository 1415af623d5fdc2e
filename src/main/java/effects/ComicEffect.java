/*
 * Effect named "comic" that builds a ChainedEffectFilter with fuzzy, shadow and highlights sliders
 * and writes a true flag to PrefsStore when constructed.
 */
package effects;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import app.editor.PrefsStore;
import app.gl.effect.ChainedEffectFilter;
import filter2.FilterKeys;
import filtercore.ImageFilter;
import photoeditor.com.makeupeditor.R;

public class ComicEffect extends BaseEffect {

	private static String NAME = "comic";
	
	public ComicEffect(Context context) {
		name = NAME;
		thumbRes = R.drawable.thumb_comic;
		// Each construction writes the flag again under its name.
		PrefsStore prefsStore = new PrefsStore(context);
		prefsStore.putBoolean(name, true);
	}

	@Override
	public void addControls(LinearLayout parent, Activity activity) {
		// Only three rows are added, so this effect has no saturation slider; effect must be
		// created before this runs.
		parent.addView(super.createSeekRow(FilterKeys.FUZZY, activity, effect), parent.getChildCount());
		parent.addView(super.createSeekRow(FilterKeys.SHADOW, activity, effect), parent.getChildCount());
		parent.addView(super.createSeekRow(FilterKeys.HIGHLIGHTS, activity, effect), parent.getChildCount());
	}

	@Override
	public ImageFilter createEffect(Context context) {
		// Each call replaces the cached filter.
		effect = new ChainedEffectFilter(context);
		return effect;
	}

}
