/*
 * Builds a compound control of a tinted SeekBar followed by small minus and plus buttons, all
 * created in the constructor. Each button listener reads the bar's current progress, moves it by a
 * step and then adapts both steps, so repeated taps on one button speed up while the other
 * button's step resets. Max, progress and the change listener are delegated straight to the inner
 * SeekBar, so getProgress reflects the bar rather than the progress field.
 */
package com.rs.photoEditor.blender.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ButtonSeekBar extends LinearLayout {

    private Button incrementButton, decrementButton;
    private SeekBar seekBar;
    /**
     * Current step sizes of the plus and minus buttons; each click moves by the value held before
     * that click updates it.
     */
    private int incrementStep = 1, decrementStep=1;

    String postfixText = "";

    private int progress = 0;

    public ButtonSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int textViewSize = 64;
        // Buttons are 32 dp square converted to pixels, for example 64 px at density 2.
        int size = (int) this.toPixels(((float) textViewSize) / 2.0F);
        seekBar = new SeekBar(context);
        seekBar.getProgressDrawable().setColorFilter(Color.parseColor("#656666"), PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        // The bar takes weight 0.92 and each button 0.04, so the bar fills most of the row.
        addView(seekBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, .92f));
        decrementButton = new Button(context);
        addView(decrementButton, new LayoutParams(size, size, .04f));
        decrementButton.setText("-");
        decrementButton.setPadding(0, 0, 0, 0);
        decrementButton.setBackgroundColor(Color.TRANSPARENT);

        incrementButton = new Button(context);
        addView(incrementButton, new LayoutParams(size, size, .04f));
        incrementButton.setText("+");
        incrementButton.setPadding(0, 0, 0, 0);
        incrementButton.setBackgroundColor(Color.TRANSPARENT);

        seekBar.setMax(100);

        incrementButton.setOnClickListener(new IncrementClickListener());
        decrementButton.setOnClickListener(new DecrementClickListener());
    }

    public void setProgress(int position) {
        progress = position;
        seekBar.setProgress(position);
    }

    class IncrementClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            progress = seekBar.getProgress();
            // SeekBar.setProgress clamps the result to the range 0..max, so stepping past either
            // end stops there.
            seekBar.setProgress(progress+incrementStep);

            // On ranges above 20 the step grows by one per click up to 5: starting from 10, clicks
            // land on 11, 13, 16, 20, 25, 30; on ranges of 20 or less both steps stay at 1.
            if(seekBar.getMax()>20) {
                if(incrementStep<5){
                    incrementStep++;
                }
                decrementStep=1;
            } else{
                decrementStep = incrementStep = 1;
            }

        }
    }

    class DecrementClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            progress = seekBar.getProgress();
            // Mirrors the plus button: repeated minus clicks grow decrementStep up to 5 and reset
            // incrementStep to 1, so changing direction starts slow again.
            seekBar.setProgress(progress-decrementStep);
            if(seekBar.getMax()>20) {
                if(decrementStep<5){
                    decrementStep++;
                }
                incrementStep=1;
            } else{
                decrementStep = incrementStep = 1;
            }
        }

    }

    /**
     * Converts dp to pixels by multiplying by the display density factor.
     */
    private float toPixels(float sizeInDp) {
        float scale = this.getResources().getDisplayMetrics().density;
        return sizeInDp * scale;
    }

    public int getMax() {
        return seekBar.getMax();
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    public void setMax(int max) {
        seekBar.setMax(max);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener){
        seekBar.setOnSeekBarChangeListener(listener);
    }

    public void setPostfixText(String postfixText) {
        this.postfixText = postfixText;
    }

}
