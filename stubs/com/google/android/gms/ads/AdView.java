// Stand-in for AdMob's banner view: every load fails with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) { this.adSize = size; }

    public void setAdUnitId(String id) { this.adUnitId = id; }

    public String getAdUnitId() { return adUnitId; }

    public void setAdListener(AdListener listener) { this.adListener = listener; }

    public AdListener getAdListener() { return adListener; }

    /**
     * Never requests an ad; unlike AdMob, it always reports no fill on the main thread.
     */
    public void loadAd(AdRequest request) {
        MobileAds.failLater(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(MobileAds.noFill());
        });
    }
}
