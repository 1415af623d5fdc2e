/*
 * Starts at 100 within 0 to 100, labelled Opacity, always shown.
 */
package app.param;

/** A sticker's opacity in percent. */
public class StickerOption extends IntParam {
    public StickerOption() {
        super("Opacity", "%", 100, 0, 100, true);
    }
}
