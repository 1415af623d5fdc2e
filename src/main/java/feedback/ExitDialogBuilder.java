/*
 * Builds and shows a confirmation dialog whose three ways of closing each call one callback
 * method. with and setCallback must both be called before show, because show uses the activity and
 * every listener calls the callback without a null check.
 */
package feedback;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import dialog.ActionCallback;

/** Asks before a screen is left: Exit calls onExit, Cancel onCancel, closing the dialog otherwise onDismiss. */
public class ExitDialogBuilder {
    private Activity activity;
    private ActionCallback callback;

    public ExitDialogBuilder with(Activity activity) {
        this.activity = activity;
        return this;
    }

    public ExitDialogBuilder setCallback(ActionCallback callback) {
        this.callback = callback;
        return this;
    }

    public AlertDialog show() {
        // A button click dismisses the dialog rather than cancelling it, so the cancel listener,
        // and with it onDismiss, runs only for other closings such as the back key.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Exit")
                .setMessage("Leave without saving your changes?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.onExit();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        callback.onDismiss();
                    }
                })
                .create();
        dialog.show();
        // The shown dialog is returned so the caller can dismiss it, for example when the screen
        // goes away.
        return dialog;
    }
}
