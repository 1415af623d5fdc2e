/*
 * Inflates view_adjust into itself and wires three buttons, each opening a slider panel for one
 * adjustment. The slider's progress minus 100 is stored as that adjustment's value. Every change
 * recomputes the whole picture from the untouched source using all three values, so edits are
 * never compounded and their order doesn't matter. The static adjustPanel points at the panel of
 * the instance most recently attached, for the screen to close.
 */
package adjust;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import photoeditor.com.makeupeditor.R;

/**
 * The adjust screen's content: the picture, a row of adjustments (brightness, contrast, saturation) and a panel with
 * a slider for the one picked. Each change is computed on the picture's pixels and shown at once.
 */
public class AdjustView extends LinearLayout {
    /** The slider panel; the screen closes it first on back. */
    public static View adjustPanel;

    /**
     * The order matches the values array and the buttons below: 0 brightness, 1 contrast, 2
     * saturation.
     */
    private static final String[] NAMES = {"Brightness", "Contrast", "Saturation"};

    private final Bitmap source;
    private Bitmap result;
    private final ImageView preview;
    private final TextView label;
    private final SeekBar seekBar;
    /** Values from -100 to 100, one per adjustment, 0 leaves the picture as it is. */
    private final int[] values = new int[3];
    /**
     * Index of the adjustment the slider currently edits.
     */
    private int current;

    /** mode: the adjustment the slider starts on (0 brightness, 1 contrast, 2 saturation). */
    public AdjustView(Context context, Bitmap bitmap, int mode) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        inflate(context, R.layout.view_adjust, this);
        source = bitmap;
        result = bitmap;
        current = mode;
        preview = findViewById(R.id.adjust_preview);
        label = findViewById(R.id.adjust_label);
        seekBar = findViewById(R.id.adjust_seekbar);
        adjustPanel = findViewById(R.id.adjust_panel);
        preview.setImageBitmap(bitmap);

        int[] buttons = {R.id.adjust_brightness, R.id.adjust_contrast, R.id.adjust_saturation};
        for (int i = 0; i < buttons.length; i++) {
            // A final copy of i, so each listener opens its own adjustment.
            final int which = i;
            findViewById(buttons[i]).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAdjustPanel(which);
                }
            });
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The check skips the recompute when openAdjustPanel's setProgress fires this
                // callback with the value already stored.
                if (values[current] != progress - 100) {
                    values[current] = progress - 100;
                    // The whole picture is recomputed on the calling thread at every slider step.
                    result = applyValues();
                    preview.setImageBitmap(result);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    private void openAdjustPanel(int which) {
        current = which;
        label.setText(NAMES[which]);
        // Puts the slider back at this adjustment's stored value: a stored -30 becomes progress
        // 70.
        seekBar.setProgress(values[which] + 100);
        // The panel is found through this instance's own view rather than the static field, which
        // may point at another instance.
        findViewById(R.id.adjust_panel).setVisibility(VISIBLE);
    }

    public void closeAdjustPanel() {
        findViewById(R.id.adjust_panel).setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-points the static field at this instance's panel whenever it is attached again.
        adjustPanel = findViewById(R.id.adjust_panel);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the field only while it still belongs to this view, so a different attached
        // instance keeps its reference.
        if (adjustPanel == findViewById(R.id.adjust_panel)) {
            adjustPanel = null;
        }
    }

    /** The picture with the adjustments applied (the one handed in while none is set). */
    public Bitmap getBitmap() {
        return result;
    }

    private Bitmap applyValues() {
        // With no source the result is null, and the preview is cleared.
        if (source == null) {
            return null;
        }
        int width = source.getWidth(), height = source.getHeight();
        int[] pixels = new int[width * height];
        // The source is only read, which is why each pass can start from the original pixels.
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // Brightness is an added offset: a value of 50 adds 127.5 to every channel.
        float brightness = values[0] * 255f / 100f;
        // A factor of 0 at -100 flattens the picture to 128 plus the brightness; a factor of 2 at
        // 100 doubles every distance from 128.
        float contrast = 1f + values[1] / 100f;
        // At -100 the factor is 0 and every pixel becomes its grey; at 100 colour differences from
        // grey double.
        float saturation = 1f + values[2] / 100f;
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            float r = Color.red(c), g = Color.green(c), b = Color.blue(c);
            // The weights add up to 1, so a pixel that is already grey keeps its value.
            float grey = 0.213f * r + 0.715f * g + 0.072f * b;
            r = grey + (r - grey) * saturation;
            g = grey + (g - grey) * saturation;
            b = grey + (b - grey) * saturation;
            // Contrast comes after saturation: a red of 200 at factor 1.5 with no brightness gives
            // (200 - 128) × 1.5 + 128 = 236.
            r = (r - 128) * contrast + 128 + brightness;
            g = (g - 128) * contrast + 128 + brightness;
            b = (b - 128) * contrast + 128 + brightness;
            // Alpha is kept as it was; only the colour channels change.
            pixels[i] = Color.argb(Color.alpha(c), clamp(r), clamp(g), clamp(b));
        }
        // Builds a new bitmap each time rather than writing into the previous result.
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(float v) {
        // Rounds values in range and clips the rest: 236.4 becomes 236, 300 becomes 255 and -5
        // becomes 0.
        return v < 0 ? 0 : v > 255 ? 255 : Math.round(v);
    }
}
