/*
 * Keeps an integer with its bounds and unit for display; the bounds are stored only, not enforced.
 */
package app.param;

/** An integer effect parameter with a range; the label is the name, the suffix the unit. */
public class IntParam extends ParamDescriptor {
    public String unit;
    public int value;
    public int min;
    public int max;
    public boolean fixed;

    public IntParam(String name, String unit, int value, int min, int max) {
        this(name, unit, value, min, max, true);
    }

    public IntParam(String name, String unit, int value, int min, int max, boolean enabled) {
        super(name, enabled);
        this.unit = unit;
        this.min = min;
        this.max = max;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * No clamping: values outside min and max are kept as given.
     */
    public void setValue(int value) {
        this.value = value;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    /**
     * The suffix is the unit string, such as "px" or "%".
     */
    public String getSuffix() {
        return unit;
    }
}
