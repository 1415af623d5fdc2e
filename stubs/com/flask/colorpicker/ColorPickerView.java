// Stand-in for the QuadFlask colour picker view (not served): a row of swatches, one per hue step.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerView extends LinearLayout {

    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private int selectedColor = Color.WHITE;
    private OnColorSelectedListener listener;

    /** density: how many hues are offered; the wheel type only changes how round the swatches look. */
    public ColorPickerView(Context context, WHEEL_TYPE type, int density) {
        super(context);
        setOrientation(HORIZONTAL);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i <= density; i++) {
            final int color = i == density ? Color.WHITE : Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            // The wheel type here only labels each swatch's content description; in the QuadFlask
            // library it picks the flower or circle renderer that draws the wheel.
            swatch.setContentDescription(type.name());
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = color;
                    if (listener != null) {
                        listener.onColorSelected(color);
                    }
                }
            });
            addView(swatch, new LayoutParams(size, size));
        }
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }
}
