// Stand-in for the QuadFlask colour picker's listener type (not served).
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
