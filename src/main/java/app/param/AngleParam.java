/*
 * Integer parameter preset labelled Angle with a degree-sign suffix, starting at 0.
 */
package app.param;

/** An angle in degrees, 0 to 360. */
public class AngleParam extends IntParam {
    public AngleParam() {
        this(true);
    }

    public AngleParam(boolean enabled) {
        super("Angle", "\u00b0", 0, 0, 360, enabled);
    }
}
