/*
 * Callback contract reporting start, a result list, or failure of one operation.
 */
package callbacks;

import database.NativeAdPopulator;

public interface ResultListener {
    void onStart();

    void onResult(NativeAdPopulator list);

    void onFailure();
}
