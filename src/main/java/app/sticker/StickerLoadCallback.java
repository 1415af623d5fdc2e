/*
 * Carries no data, so the listener learns only that loading finished.
 */
package app.sticker;

/** Told when the sticker index has been written to the database. */
public interface StickerLoadCallback {
    void onLoaded();
}
