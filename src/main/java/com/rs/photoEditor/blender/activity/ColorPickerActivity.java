/*
 * Lets the user set a colour with three sliders, one per channel. The incoming COLOR seeds the
 * sliders. Every slider change repaints the preview from the current slider positions. OK, pipette
 * and cancel each end the screen with a result.
 */
package com.rs.photoEditor.blender.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import photoeditor.com.makeupeditor.R;
import think.outside.the.box.ui.BaseActivity;

/**
 * Picks a colour with red, green and blue sliders. Takes COLOR (the current colour) and
 * HIDE_PIPETTE; returns COLOR and PIPETTE ("YES" when the user asked to pick from the picture).
 */
public class ColorPickerActivity extends BaseActivity {

    /**
     * Sliders are stored in red, green, blue order; getColor reads them by that index.
     */
    private final SeekBar[] channels = new SeekBar[3];
    private View preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_picker);
        // Without a COLOR extra the picker starts at black, with all three sliders at 0.
        int color = getIntent().getIntExtra("COLOR", Color.BLACK);
        preview = findViewById(R.id.colorPreview);
        channels[0] = findViewById(R.id.seekRed);
        channels[1] = findViewById(R.id.seekGreen);
        channels[2] = findViewById(R.id.seekBlue);
        int[] values = {Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < 3; i++) {
            // The progress is set before the listener is attached, so no change callback fires
            // during setup. That is why the preview is painted explicitly once the loop is done.
            channels[i].setProgress(values[i]);
            channels[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The colour is rebuilt from all three sliders rather than only the one that
                    // moved.
                    preview.setBackgroundColor(getColor());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        preview.setBackgroundColor(getColor());
        // The pipette button is shown unless the caller passes HIDE_PIPETTE true.
        findViewById(R.id.buttonPipette).setVisibility(
                getIntent().getBooleanExtra("HIDE_PIPETTE", false) ? View.GONE : View.VISIBLE);
        // OK and pipette both return RESULT_OK with the current colour. Only the PIPETTE flag
        // tells the caller whether to go on and pick from the picture.
        findViewById(R.id.buttonPickerOk).setOnClickListener(v -> finishWith("NO"));
        findViewById(R.id.buttonPipette).setOnClickListener(v -> finishWith("YES"));
        findViewById(R.id.buttonPickerCancel).setOnClickListener(v -> {
            // Cancel returns no Intent, so the caller gets no COLOR back.
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    /**
     * Combines the three slider positions into an opaque colour. For example, positions 255, 128
     * and 0 give an orange with full alpha.
     */
    private int getColor() {
        return Color.rgb(channels[0].getProgress(), channels[1].getProgress(), channels[2].getProgress());
    }

    private void finishWith(String pipette) {
        setResult(RESULT_OK, new Intent().putExtra("COLOR", getColor()).putExtra("PIPETTE", pipette));
        finish();
    }
}
