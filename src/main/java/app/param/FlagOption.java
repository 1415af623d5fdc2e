/*
 * A labelled switch that is always shown; only its start value varies.
 */
package app.param;

/** The "transparent background" switch. */
public class FlagOption extends BooleanParam {
    public FlagOption(boolean value) {
        super("Transparent Background", value);
    }
}
