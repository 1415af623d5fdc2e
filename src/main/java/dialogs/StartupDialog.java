/*
 * build only creates the AlertDialog, and the caller must show it. Update opens the store page for
 * the running app's own package name. Later just closes the dialog.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import photoeditor.com.makeupeditor.R;

/**
 * The update dialog shown on the home screen when the settings say a newer version is required:
 * Update opens the app's store page, Later closes it.
 */
public class StartupDialog {

    public Dialog build(final Activity activity, int iconRes) {
        return new AlertDialog.Builder(activity)
                .setIcon(iconRes)
                .setTitle(R.string.update_title)
                .setMessage(R.string.update_message)
                .setPositiveButton(R.string.update_now, (dialog, which) -> {
                    String pkg = activity.getPackageName();
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
                    } catch (ActivityNotFoundException e) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
                    }
                })
                .setNegativeButton(R.string.update_later, null)
                .create();
    }
}
