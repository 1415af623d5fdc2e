/*
 * Builds, in code, a dialog that cannot be cancelled, holding a message and a horizontal bar from
 * 0 to 100. The bar is stored in a static field, so a save task can call setProgress without
 * holding the dialog.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A dialog with a bar that follows a save in percent; setProgress updates the one shown last. */
public class SaveProgressDialog extends Dialog {
    /**
     * Shared by all instances: each new dialog replaces it, so setProgress reaches the most
     * recently constructed dialog.
     */
    private static ProgressBar progressBar;

    public SaveProgressDialog(Context context, String message) {
        super(context);
        // Back presses and taps outside do not close it, so the code that shows the dialog must
        // dismiss it.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        TextView text = new TextView(context);
        text.setText(message == null || message.isEmpty() ? "Saving..." : message);
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        layout.addView(text);
        layout.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        progressBar = bar;
    }

    /**
     * Does nothing before the first dialog is built; ProgressBar clamps values outside 0 to 100.
     */
    public static void setProgress(int percent) {
        if (progressBar != null) {
            progressBar.setProgress(percent);
        }
    }
}
