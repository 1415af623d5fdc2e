// Stand-in for AdMob's native ad (never delivered by the stand-in loader).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract String getHeadline();
    public abstract String getBody();
    public abstract String getCallToAction();
    public abstract Image getIcon();
    public abstract Double getStarRating();
    public abstract String getPrice();
    public abstract String getStore();
    public abstract String getAdvertiser();
    public abstract MediaContent getMediaContent();

    /**
     * AdMob's Image also has getUri() and getScale(), but here there is only the drawable.
     */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
