// Stand-in for Unity Ads' banner view: every load fails with no fill.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public interface IListener {
        void onBannerLoaded(BannerView bannerView);

        void onBannerClick(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);
    }

    private final String placementId;
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        // The size argument is not kept and no ad content is ever added as a child, unlike Unity
        // Ads' BannerView, which lays out a banner at that size.
        this.placementId = placementId;
    }

    public void setListener(IListener listener) { this.listener = listener; }

    public IListener getListener() { return listener; }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onBannerFailedToLoad(this, new BannerErrorInfo("No fill for placement " + placementId, BannerErrorInfo.BannerErrorCode.NO_FILL));
        });
    }
}
