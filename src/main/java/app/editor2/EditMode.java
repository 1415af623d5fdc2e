/*
 * EditState treats the two selection modes as selections, and EDIT_IMAGE and EDIT_INSERTED_IMAGE
 * as showing rotation.
 */
package app.editor2;

/** What the blender screen is doing: nothing, a selection, a previewed effect, an inserted image, an object. */
public enum EditMode {
    DEFAULT, DEFAULT_SELECTION, COLLAGE, EFFECT_APPLIED, EFFECT_APPLIED_SELECTION, INSERTED_IMAGE, OBJECT,
    EDIT_IMAGE, EDIT_INSERTED_IMAGE
}
