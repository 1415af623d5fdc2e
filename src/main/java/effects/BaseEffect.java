/*
 * Base for photo effects that each build one ImageFilter on demand and offer slider rows that edit
 * that filter's float values. A subclass sets name and thumbRes in its constructor, overrides
 * createEffect to build the filter and store it in effect, and implements addControls by calling
 * createSeekRow once per key. createSeekRow inflates a row, picks icons and a range for the key,
 * seeds the bar from the filter, and attaches a listener. That listener writes each new progress
 * back with setFloat and asks an ImageviewActivity host to refresh its preview. The filter must
 * exist before controls are built, because the rows read and write it directly.
 */
package effects;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.rs.photoEditor.editor.comic.comica.ImageviewActivity;

import filter2.FilterKeys;
import filtercore.ImageFilter;
import photoeditor.com.makeupeditor.R;

public abstract class BaseEffect {
		
	/**
	 * Filter shared by getEffect, addControls and the listeners built from it; null until a
	 * subclass's createEffect assigns it.
	 */
	protected ImageFilter effect;
	protected String name = EffectDefaults.DEFAULT_NAME;
	/**
	 * Drawable resource id for the thumbnail; stays 0 unless a subclass constructor sets it.
	 */
	public int thumbRes = 0;

	// XOR-decodes the string from the last character backwards, alternating two keys.
	public static String decodeString(Object encoded) {
        // Works on pairs from the end: the last char is XORed with 43, the one before it with 51,
        // and so on. For a length-3 input, indexes 2, 1 and 0 get 43, 51 and 43; for an even
        // length, index 0 gets 51.
        String text = ((String)encoded);
        int length = text.length();
        char[] array = new char[length];
        int index = length - 1;
        while(index >= 0) {
            int next = index - 1;
            array[index] = (((char)(text.charAt(index) ^ 43)));
            // For odd lengths the last step has no partner below index 0, so it stops here; for
            // even lengths the loop ends when index drops to -1.
            if(next < 0) {
                break;
            }

            index = next - 1;
            array[next] = (((char)(text.charAt(next) ^ 51)));
        }

        return new String(array);
    }


	// Builds a seek bar row that edits the given filter value.
	public View createSeekRow(String key, Activity activity, ImageFilter filter) {
        // The row is inflated without attaching it to a parent, so the caller must add it to a
        // layout itself.
        LinearLayout row = ((LinearLayout)((LayoutInflater)activity.getSystemService(decodeString(""))).inflate(R.layout.seekbar, null, false));
        SeekBar seekBar = ((SeekBar)row.findViewById(R.id.seekLine));
        ImageView leftIcon = ((ImageView)row.findViewById(R.id.seekleft));
        ImageView rightIcon = ((ImageView)row.findViewById(R.id.seekright));
        // Each branch sets both icons, seeds the bar from the filter and sets its range. A key
        // that matches no branch gets the row as inflated with no listener, so dragging it changes
        // nothing.
        if(key.equals(FilterKeys.SATURATION)) {
            leftIcon.setImageResource(R.drawable.saturation);
            rightIcon.setImageResource(R.drawable.saturation);
            // The cast truncates, so a stored 7.9 shows as 7. Because setMax runs after
            // setProgress, a stored 25 with max 20 shows as 20 on the bar, while the filter keeps
            // 25 until the bar is moved.
            seekBar.setProgress(((int)filter.getFloat(key)));
            seekBar.setMax(20);
            // The listener is attached last, so the setProgress and setMax calls above neither
            // write to the filter nor trigger a refresh.
            seekBar.setOnSeekBarChangeListener(new ProgressListener7(filter, key, activity));
        } else if(key.equals(FilterKeys.SHADOW)) {
            leftIcon.setImageResource(R.drawable.shadow);
            rightIcon.setImageResource(R.drawable.shadow);
            seekBar.setProgress(((int)filter.getFloat(key)));
            seekBar.setMax(20);
            seekBar.setOnSeekBarChangeListener(new ProgressListener1(filter, key, activity));
        } else if(key.equals(FilterKeys.BRIGHTNESS)) {
            leftIcon.setImageResource(R.drawable.br);
            rightIcon.setImageResource(R.drawable.br);
            seekBar.setProgress(((int)filter.getFloat(key)));
            // Brightness, contrast and detail run from 0 to 10; the other keys run from 0 to 20.
            seekBar.setMax(10);
            seekBar.setOnSeekBarChangeListener(new ProgressListener4(filter, key, activity));
        } else if(key.equals(FilterKeys.HIGHLIGHTS)) {
            leftIcon.setImageResource(R.drawable.br);
            rightIcon.setImageResource(R.drawable.br);
            seekBar.setProgress(((int)filter.getFloat(key)));
            seekBar.setMax(20);
            seekBar.setOnSeekBarChangeListener(new ProgressListener3(filter, key, activity));
        } else if(key.equals(FilterKeys.FUZZY)) {
            leftIcon.setImageResource(R.drawable.fuzzy);
            rightIcon.setImageResource(R.drawable.fuzzy);
            seekBar.setProgress(((int)filter.getFloat(key)));
            seekBar.setMax(20);
            seekBar.setOnSeekBarChangeListener(new ProgressListener6(filter, key, activity));
        } else if(key.equals(FilterKeys.CONTRAST)) {
            leftIcon.setImageResource(R.drawable.br);
            rightIcon.setImageResource(R.drawable.br);
            seekBar.setProgress(((int)filter.getFloat(key)));
            seekBar.setMax(10);
            seekBar.setOnSeekBarChangeListener(new ProgressListener2(filter, key, activity));
        } else if(key.equals(FilterKeys.WARMTH)) {
            leftIcon.setImageResource(R.drawable.br);
            rightIcon.setImageResource(R.drawable.br);
            seekBar.setProgress(((int)filter.getFloat(key)));
            seekBar.setMax(20);
            seekBar.setOnSeekBarChangeListener(new ProgressListener8(filter, key, activity));
        } else if(key.equals(FilterKeys.DETAIL)) {
            leftIcon.setImageResource(R.drawable.shadow);
            rightIcon.setImageResource(R.drawable.shadow);
            seekBar.setProgress(((int)filter.getFloat(key)));
            seekBar.setMax(10);
            seekBar.setOnSeekBarChangeListener(new ProgressListener5(filter, key, activity));
        }

        return row;
    }

	/**
	 * Subclass overrides store their result in effect, so only the first call builds a filter.
	 * This base createEffect returns null and stores nothing.
	 */
	public ImageFilter getEffect(Context context) {
        if(this.effect != null) {
            return this.effect;
        }

        return this.createEffect(context);
    }

	/**
	 * Subclasses override this to build a new filter and assign it to effect. Calling it directly
	 * replaces the field each time, and rows built earlier keep writing to the old filter.
	 */
	public ImageFilter createEffect(Context context) {
        return null;
    }
	
	/**
	 * Implementations pass the effect field to createSeekRow, so getEffect or createEffect must
	 * run first.
	 */
	public abstract void addControls(LinearLayout parent, Activity host);
	
	public String getName() {
		return name;
	}

	/**
	 * Listeners 1 to 8 behave the same way. On every progress change, whether from a drag or a
	 * later setProgress, each stores the progress under its key and refreshes the preview when the
	 * host is an ImageviewActivity.
	 */
	class ProgressListener1 implements SeekBar.OnSeekBarChangeListener {
    final ImageFilter effect;
    final String key;
    final Activity activity;

    ProgressListener1(ImageFilter effect, String key, Activity activity) {
        this.effect = effect;
        this.key = key;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean value) {
        // Progress is an int from 0 to max, so the filter gets whole numbers only; for example, 13
        // is stored as 13.0f.
        this.effect.setFloat(this.key, ((float)progress));
        // Any other host still gets the value stored, but the preview is not redrawn.
        if(this.activity instanceof ImageviewActivity) {
            ((ImageviewActivity)this.activity).refreshPreview();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

/**
 * createSeekRow uses this for highlights.
 */
class ProgressListener3 implements SeekBar.OnSeekBarChangeListener {
	final ImageFilter effect;
	final String key;
	final Activity activity;
	
	ProgressListener3(ImageFilter effect, String key, Activity activity) {
		this.effect = effect;
		this.key = key;
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		effect.setFloat(key, progress);
		if(activity instanceof ImageviewActivity) {
			((ImageviewActivity) activity).refreshPreview();			
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}
	
}

/**
 * Used for contrast.
 */
class ProgressListener2 implements SeekBar.OnSeekBarChangeListener {
	final ImageFilter effect;
	final String key;
	final Activity activity;
	
	ProgressListener2(ImageFilter effect, String key, Activity activity) {
		this.effect = effect;
		this.key = key;
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		effect.setFloat(key, progress);
		if(activity instanceof ImageviewActivity) {
			((ImageviewActivity)activity).refreshPreview();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}
	
}

/**
 * Used for brightness.
 */
class ProgressListener4 implements SeekBar.OnSeekBarChangeListener {
	final ImageFilter effect;
	final String key;
	final Activity activity;

	ProgressListener4(ImageFilter effect, String key, Activity activity) {
		this.effect = effect;
		this.key = key;
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		effect.setFloat(key, progress);
		if(activity instanceof ImageviewActivity) {
			((ImageviewActivity)activity).refreshPreview();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}
	
}

/**
 * Used for detail.
 */
class ProgressListener5 implements SeekBar.OnSeekBarChangeListener {
	final ImageFilter effect;
	final String key;
	final Activity activity;

	ProgressListener5(ImageFilter effect, String key, Activity activity) {
		this.effect = effect;
		this.key = key;
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		effect.setFloat(key, progress);
		if(activity instanceof ImageviewActivity) {
			((ImageviewActivity)activity).refreshPreview();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}
	
}

/**
 * Used for fuzzy.
 */
class ProgressListener6 implements SeekBar.OnSeekBarChangeListener {
	final ImageFilter effect;
	final String key;
	final Activity activity;

	ProgressListener6(ImageFilter effect, String key, Activity activity) {
		this.effect = effect;
		this.key = key;
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		effect.setFloat(key, progress);
		if(activity instanceof ImageviewActivity) {
			((ImageviewActivity)activity).refreshPreview();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}
	
}

/**
 * Used for saturation.
 */
class ProgressListener7 implements SeekBar.OnSeekBarChangeListener {
	final ImageFilter effect;
	final String key;
	final Activity activity;

	ProgressListener7(ImageFilter effect, String key, Activity activity) {
		this.effect = effect;
		this.key = key;
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		effect.setFloat(key, progress);
		if(activity instanceof ImageviewActivity) {
			((ImageviewActivity)activity).refreshPreview();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}
	
}

/**
 * Used for warmth.
 */
class ProgressListener8 implements SeekBar.OnSeekBarChangeListener {
	final ImageFilter effect;
	final String key;
	final Activity activity;

	ProgressListener8(ImageFilter effect, String key, Activity activity) {
		this.effect = effect;
		this.key = key;
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		effect.setFloat(key, progress);
		if(activity instanceof ImageviewActivity) {
			((ImageviewActivity)activity).refreshPreview();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}
	
}

}
