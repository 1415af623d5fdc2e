/*
 * Starts at opaque white and is always shown, labelled Background.
 */
package app.param;

/** The background colour of a canvas-changing effect. */
public class BackgroundParam extends ColorParam {
    public BackgroundParam() {
        super("Background", 0xffffffff);
    }
}
