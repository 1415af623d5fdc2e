/*
 * Copies the three native-ad layout ids from the generated R class into constants; the private
 * constructor keeps the class from being instantiated.
 */
package lk;

import photoeditor.com.makeupeditor.R;

/** The native-ad layouts, under the name NativeAdBinder uses. */
public final class R_layout {
    public static final int native_ad_basic = R.layout.native_ad_basic;
    public static final int native_ad_media = R.layout.native_ad_media;
    public static final int native_ad_rating = R.layout.native_ad_rating;

    private R_layout() {}
}
