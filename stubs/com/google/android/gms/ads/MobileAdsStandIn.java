// Stand-in helper: delivers the "no fill" failure of a full-screen load on the main thread.
package com.google.android.gms.ads;

public final class MobileAdsStandIn {
    private MobileAdsStandIn() {}

    public static void fail(AdLoadCallback<?> callback) {
        MobileAds.failLater(() -> {
            if (callback != null) callback.onAdFailedToLoad(MobileAds.noFill());
        });
    }
}
