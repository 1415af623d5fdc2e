/*
 * Holds plain mutable fields with no locking, which the screen and its tools read and write
 * directly. finishEdit moves to DEFAULT or EFFECT_APPLIED, or to their selection variant when the
 * current mode is a selection.
 */
package app.editor2;

/**
 * The blender's edit mode, shared by the screen and its ToolsView, and a pending pipette pick:
 * the colour parameter index (-1 for none), the picked colour, and whether it is a palette entry.
 */
public class EditState {
    public EditMode mode = EditMode.DEFAULT;
    public int paramIndex = -1;
    public int paramValue;
    public boolean isPalette;

    public void beginSelection() {
        mode = EditMode.DEFAULT_SELECTION;
    }

    public boolean isSelection() {
        return mode == EditMode.DEFAULT_SELECTION || mode == EditMode.EFFECT_APPLIED_SELECTION;
    }

    /**
     * Puts the pick back to none without touching mode.
     */
    public void clearParams() {
        paramIndex = -1;
        paramValue = 0;
        isPalette = false;
    }

    /** An effect has been previewed (done false) or taken (done true); a selection stays. */
    public void finishEdit(boolean done) {
        boolean selection = isSelection();
        // For example, EFFECT_APPLIED_SELECTION with done true becomes DEFAULT_SELECTION, while
        // OBJECT or COLLAGE, not being selections, become DEFAULT or EFFECT_APPLIED.
        if (done) mode = selection ? EditMode.DEFAULT_SELECTION : EditMode.DEFAULT;
        else mode = selection ? EditMode.EFFECT_APPLIED_SELECTION : EditMode.EFFECT_APPLIED;
    }

    /** The rotate handle is shown while an image is being edited. */
    public boolean hasRotation() {
        return mode == EditMode.EDIT_IMAGE || mode == EditMode.EDIT_INSERTED_IMAGE;
    }
}
