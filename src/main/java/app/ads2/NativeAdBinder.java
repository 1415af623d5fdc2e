/*
 * Inflates one of three native-ad layouts (media, rating or basic) into a container and fills its
 * views from a NativeAd. Each instance show method inflates through mContext, replaces the
 * container's children with the new layout, and passes its native_ad_view to the matching static
 * populate method. Each populate method registers the layout's child views with the NativeAdView,
 * applies the supplied call-to-action colours and the AdManager colours, and hides views whose
 * asset is null. Only after that does it call setNativeAd. Every colour string goes through
 * Color.parseColor, which throws IllegalArgumentException on a string it cannot parse, such as one
 * missing the leading "#".
 */
package app.ads2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;

import lk.R_id;

import lk.R_layout;

import adhandler.AdManager;

public class NativeAdBinder {

    public Context mContext;


    public NativeAdBinder(Context mContext) {
        this.mContext = mContext;

    }

    /**
     * Binds headline, body, icon and call to action. adView must contain these ids and sit
     * directly inside a CardView, because its parent is cast to CardView; any other parent throws
     * ClassCastException.
     */
    public static void populateBasicAdView(NativeAd nativeAd, String colorCallToActionBackground, String colorCallToActionText, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R_id.ad_headline));
        adView.setBodyView(adView.findViewById(R_id.ad_body));
        adView.setIconView(adView.findViewById(R_id.ad_icon));
        adView.setCallToActionView(adView.findViewById(R_id.ad_call_to_action));
        // Looks up the call-to-action view again as a TextView to tint its background and set its
        // text colour from the two colour arguments.
        TextView cta = (TextView) adView.findViewById(R_id.ad_call_to_action);
        cta.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorCallToActionBackground)));
        cta.setTextColor(Color.parseColor(colorCallToActionText));
        ((TextView) (adView.getHeadlineView())).setText(nativeAd.getHeadline());
        ((TextView) adView.getHeadlineView()).setTextColor(Color.parseColor(AdManager.INSTANCE.getPrimaryColor()));
        ((CardView) adView.getParent()).setCardBackgroundColor(Color.parseColor(AdManager.INSTANCE.getTextColor()));

        // A missing body is made INVISIBLE, so its space is kept, while a missing icon below is
        // GONE and collapses.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) (adView.getBodyView())).setText(nativeAd.getBody());
            ((TextView) adView.getBodyView()).setTextColor(Color.parseColor(AdManager.INSTANCE.getPrimaryColor()));
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            adView.getCallToActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // setNativeAd comes last so the views it registers already hold their content. A failure
        // is only printed, which leaves the views filled but the ad unregistered.
        try {
            adView.setNativeAd(nativeAd);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Binds more assets than the basic form: price, store, advertiser and star rating. Every one
     * of those ids must exist, because the text-colour casts run before any null check on the ad's
     * assets.
     */
    public static void populateRatingAdView(NativeAd nativeAd, String colorCallToActionBackground, String colorCallToActionText, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R_id.ad_headline));
        adView.setBodyView(adView.findViewById(R_id.ad_body));
        adView.setCallToActionView(adView.findViewById(R_id.ad_call_to_action));
        TextView cta = (TextView) adView.findViewById(R_id.ad_call_to_action);
        cta.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorCallToActionBackground)));
        cta.setTextColor(Color.parseColor(colorCallToActionText));
        adView.setIconView(adView.findViewById(R_id.ad_icon));
        adView.setPriceView(adView.findViewById(R_id.ad_price));
        adView.setStarRatingView(adView.findViewById(R_id.ad_stars));
        adView.setStoreView(adView.findViewById(R_id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R_id.ad_advertiser));
        ((CardView) adView.getParent()).setCardBackgroundColor(Color.parseColor(AdManager.INSTANCE.getTextColor()));

        ((TextView) (adView.getHeadlineView())).setTextColor(Color.parseColor(AdManager.INSTANCE.getPrimaryColor()));
        ((TextView) (adView.getBodyView())).setTextColor(Color.parseColor(AdManager.INSTANCE.getPrimaryColor()));
        ((TextView) (adView.getAdvertiserView())).setTextColor(Color.parseColor(AdManager.INSTANCE.getPrimaryColor()));
        ((TextView) (adView.getPriceView())).setTextColor(Color.parseColor(AdManager.INSTANCE.getPrimaryColor()));
        ((TextView) (adView.getStoreView())).setTextColor(Color.parseColor(AdManager.INSTANCE.getPrimaryColor()));
        ((TextView) (adView.getHeadlineView())).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) (adView.getBodyView())).setText(nativeAd.getBody());
            ((TextView) Objects.requireNonNull(adView.getBodyView())).setMovementMethod(new ScrollingMovementMethod());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // The star rating is a Double in the ad and is converted to float for the RatingBar; with
        // no rating the bar is hidden but keeps its space.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        // The advertiser text is filled here; the price and store views only receive a colour
        // above.
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        try {
            adView.setNativeAd(nativeAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the media form: a MediaView receives the ad's media content, along with the headline,
     * body, call to action and icon. The layout's ad_media id must be a MediaView, because it is
     * cast to one.
     */
    public static void populateMediaAdView(NativeAd nativeAd, String colorCallToActionBackground, String colorCallToActionText, NativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R_id.ad_media));
        adView.setHeadlineView(adView.findViewById(R_id.ad_headline));
        adView.setBodyView(adView.findViewById(R_id.ad_body));

        adView.setCallToActionView(adView.findViewById(R_id.ad_call_to_action));
        TextView cta = (TextView) adView.findViewById(R_id.ad_call_to_action);
        cta.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(colorCallToActionBackground)));
        cta.setTextColor(Color.parseColor(colorCallToActionText));

        adView.setIconView(adView.findViewById(R_id.ad_icon));
        ((TextView) (adView.getHeadlineView())).setText(nativeAd.getHeadline());

        ((CardView) adView.getParent()).setCardBackgroundColor(Color.parseColor(AdManager.INSTANCE.getTextColor()));

        ((TextView) (adView.getHeadlineView())).setTextColor(Color.parseColor(AdManager.INSTANCE.getPrimaryColor()));
        ((TextView) (adView.getBodyView())).setTextColor(Color.parseColor(AdManager.INSTANCE.getPrimaryColor()));
        (adView.getMediaView()).setMediaContent(nativeAd.getMediaContent());
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) (adView.getBodyView())).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // The icon is only filled when the ad has one; otherwise the icon view keeps the
        // visibility it was inflated with.
        if (nativeAd.getIcon() != null) {
            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        }
        try {
            adView.setNativeAd(nativeAd);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Makes the container visible and inflates the media layout with no parent, so the layout's
     * root layout parameters are not applied. removeAllViews leaves this layout as the only child,
     * so a repeated call replaces the previous ad rather than stacking it.
     */
    public void showMediaAd(NativeAd nativeAd, String colorCallToActionBackground, String colorCallToActionText, ViewGroup mMediaAdContainer) {
        mMediaAdContainer.setVisibility(View.VISIBLE);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext).inflate(R_layout.native_ad_media, null);
        mMediaAdContainer.removeAllViews();
        mMediaAdContainer.addView(view);
        NativeAdView adView = view.findViewById(R_id.native_ad_view);
        populateMediaAdView(nativeAd, colorCallToActionBackground, colorCallToActionText, adView);

    }

    /**
     * Same steps as showMediaAd but with the rating layout; the parameter name does not change
     * which layout is used.
     */
    public void showRatingAd(NativeAd nativeAd, String colorCallToActionBackground, String colorCallToActionText, ViewGroup mMediaAdContainerRatingLayout) {
        mMediaAdContainerRatingLayout.setVisibility(View.VISIBLE);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext).inflate(R_layout.native_ad_rating, null);
        mMediaAdContainerRatingLayout.removeAllViews();
        mMediaAdContainerRatingLayout.addView(view);
        NativeAdView adView = view.findViewById(R_id.native_ad_view);
        populateRatingAdView(nativeAd, colorCallToActionBackground, colorCallToActionText, adView);
    }

    /**
     * Same steps with the basic layout, which has no media or rating views.
     */
    public void showBasicAd(NativeAd nativeAd, String colorCallToActionBackground, String colorCallToActionText, ViewGroup mNativeAdContainer) {
        mNativeAdContainer.setVisibility(View.VISIBLE);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mContext).inflate(R_layout.native_ad_basic, null);
        mNativeAdContainer.removeAllViews();
        mNativeAdContainer.addView(view);
        NativeAdView adView = view.findViewById(R_id.native_ad_view);
        populateBasicAdView(nativeAd, colorCallToActionBackground, colorCallToActionText, adView);
    }
}
