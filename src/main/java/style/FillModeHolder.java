/*
 * A single FillMode field read through getFillMode; the class declares no setter.
 */
package style;

/** How a collage background bitmap fills the canvas: tiled (no mode) or scaled. */
public class FillModeHolder {

    public enum FillMode {SCALE, TILE}

    private FillMode fillMode;

    public FillMode getFillMode() {
        return fillMode;
    }
}
