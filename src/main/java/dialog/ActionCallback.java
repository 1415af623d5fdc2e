/*
 * Three callbacks, one per way the dialog can end; the dialog calls whichever one matches.
 */
package dialog;

/** The answers of a confirmation dialog: leave (onExit), stay (onCancel), or the dialog closed without an answer. */
public interface ActionCallback {
    void onCancel();

    void onDismiss();

    void onExit();
}
