/*
 * Stores one packed ARGB int and exposes its red, green and blue channels through
 * android.graphics.Color.
 */
package app.param;

import android.graphics.Color;

/** A colour effect parameter (ARGB). */
public class ColorParam extends ParamDescriptor {
    public int color;

    public ColorParam(String name, int color) {
        this(name, color, true);
    }

    public ColorParam(String name, int color, boolean enabled) {
        super(name, enabled);
        this.color = color;
    }

    public ColorParam(int color) {
        this("Color", color);
    }

    /**
     * Color.rgb makes the colour opaque; the label becomes Color and the parameter is shown.
     */
    public ColorParam(int r, int g, int b) {
        this(Color.rgb(r, g, b));
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Each channel getter returns 0 to 255; alpha has no getter here.
     */
    public int red() {
        return Color.red(color);
    }

    public int green() {
        return Color.green(color);
    }

    public int blue() {
        return Color.blue(color);
    }
}
