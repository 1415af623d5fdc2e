/*
 * Copies each native-ad view id from the generated R class into a constant of the same name. The
 * values are the generated ones, so layouts and code agree with no mapping of their own. A new
 * view in the ad layouts needs its own line here.
 */
package lk;

import photoeditor.com.makeupeditor.R;

/** The ids of the native-ad layouts, under the name NativeAdBinder uses. */
public final class R_id {
    public static final int native_ad_view = R.id.native_ad_view;
    public static final int ad_headline = R.id.ad_headline;
    public static final int ad_body = R.id.ad_body;
    public static final int ad_icon = R.id.ad_icon;
    public static final int ad_call_to_action = R.id.ad_call_to_action;
    public static final int ad_media = R.id.ad_media;
    public static final int ad_price = R.id.ad_price;
    public static final int ad_store = R.id.ad_store;
    public static final int ad_advertiser = R.id.ad_advertiser;
    public static final int ad_stars = R.id.ad_stars;

    private R_id() {}
}
