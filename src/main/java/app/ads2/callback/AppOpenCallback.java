/*
 * Two outcomes of an app-open request: failure, given an activity, or dismissal.
 */
package app.ads2.callback;

import android.app.Activity;

/** Events of one app-open show request. */
public interface AppOpenCallback {
    void onFailed(Activity activity);

    void onDismissed();
}
