/*
 * Percent parameter from 0 to 100; the no-argument form starts at 100 and is shown.
 */
package app.param;

/** Opacity in percent; 100 or more means opaque. */
public class ImageOption extends IntParam {
    public ImageOption() {
        this(100, true);
    }

    public ImageOption(int value, boolean enabled) {
        super("Opacity", "%", value, 0, 100, enabled);
    }
}
