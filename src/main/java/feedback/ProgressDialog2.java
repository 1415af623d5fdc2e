/*
 * show builds a new, non-cancelable dialog holding a horizontal bar with maximum 100. setProgress
 * moves the bar, and only dismiss closes the dialog.
 */
package feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ProgressBar;

/** A download progress dialog: a horizontal bar from 0 to 100. */
public class ProgressDialog2 {
    private AlertDialog dialog;
    private ProgressBar progressBar;

    public ProgressDialog2 show(Activity activity) {
        progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        dialog = new AlertDialog.Builder(activity).setView(progressBar).setCancelable(false).create();
        dialog.show();
        return this;
    }

    public void setProgress(int progress) {
        // Before show there is no bar, so progress set then is ignored.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    public void dismiss() {
        // Does nothing if the dialog was never shown or is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
