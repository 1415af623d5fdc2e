/*
 * Shows a full-screen promotional card for another app and reports back through a static listener
 * when it closes. start stores the ad data and the listener in static fields before launching, and
 * onCreate reads them, so start must run first. onCreate picks one of three layouts at random,
 * fills it from either the custom advertise item or the asset-based qurekaAdvertise item, starts
 * the matching entry animations and wires the click handlers. If neither item can be shown, or
 * setup throws, the activity finishes at once through finishWithCallback. The close button appears
 * only after a delay, and the back key is ignored.
 */
package think.outside.the.box.ads.qureka;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adhandler.AdManager;

import com.bumptech.glide.Glide;

import java.util.Random;

import app.util.Logger;

import androidx.browser.customtabs.CustomTabsIntent;

import photoeditor.com.makeupeditor.R;
import think.outside.the.box.model.AdvertiseListItem;
import think.outside.the.box.model.QurekaAdvertiseListItem;
import think.outside.the.box.ui.BaseActivity;

public class CustomiseinterActivity extends BaseActivity {

    /**
     * Both ad items are static: start fills them and every onCreate reads them, so a later start
     * replaces what the next screen shows.
     */
    public static AdvertiseListItem advertise;
    public static QurekaAdvertiseListItem qurekaAdvertise;

    // Views
    public LinearLayout bannerLayout;
    public RelativeLayout rootLayout;
    public ImageView iconImage;
    public ImageView bannerImage;
    public TextView subtitleText;
    public RatingBar ratingBar;
    public LinearLayout playButtonLayout;
    public TextView titleText;
    public LinearLayout installLayout;
    public TextView ratingText;
    public TextView descriptionText;
    public TextView actionText;
    /**
     * Holds the base URL from AdManager; where it contains "http", the ad title is shown instead
     * of the play and install layouts.
     */
    public String currentUrl;
    public LinearLayout buttonLayout;
    public TextView actionTextAlt;

    /**
     * Callback run when the screen closes, whether by the close button, a banner tap or a failed
     * setup.
     */
    public interface OnFinishListener {
        void onFinished();
    }

    /**
     * Cleared right after each call, so one start produces at most one onFinished call, whichever
     * exit path runs first.
     */
    public static OnFinishListener finishListener;

    /**
     * Reads both ad items and stores the listener before starting the activity, because onCreate
     * depends on those static fields being set.
     */
    public static void start(Context context, OnFinishListener listener) {
        advertise = AdManager.INSTANCE.getFirstAdvertiseItem();
        qurekaAdvertise = AdManager.INSTANCE.loadAdvertiseListFromAssets();

        finishListener = listener;

        Intent intent = new Intent(context, CustomiseinterActivity.class);
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity; the
        // flag is set for every caller.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public int cnt = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHideStatusBar(false);
        setLightTheme(true);
        super.onCreate(savedInstanceState);

        // Gives 0, 1 or 2 to choose the layout and animation set; 34 of the 100 possible values
        // map to 0 and 33 each to 1 and 2, so 47 gives 47 % 3 = 2 and repro_layout3.
        int preference = new Random().nextInt(100) % 3;

        Logger.log("CustomiseinterActivity", "onCreate: "+ preference);
        if (preference == 0) {
            setContentView(R.layout.repro_layout1);

        }else if(preference == 1){
            setContentView(R.layout.repro_layout2);
        }else {
            setContentView(R.layout.repro_layout3);
        }
        // The same IDs are looked up whichever of the three layouts was set; the code that follows
        // expects each of them to be present.
        rootLayout = findViewById(R.id.repro_layout);
        bannerLayout = findViewById(R.id.dashboard_layout);
        LinearLayout dashboardInnerLayout = findViewById(R.id.dashboard_inner_layout);
        iconImage = findViewById(R.id.repro_icon_img);
        bannerImage = findViewById(R.id.repro_banner_img);
        titleText = findViewById(R.id.repro_title_text);
        subtitleText = findViewById(R.id.repro_subtitle_txt);
        ratingText = findViewById(R.id.repro_rating_txt);
        descriptionText = findViewById(R.id.repro_desc_txt);
        actionText = findViewById(R.id.repro_action_btn);
        // This second assignment replaces the dashboard_layout lookup above, so bannerLayout
        // refers to ad_banner_layout from here on.
        bannerLayout = findViewById(R.id.ad_banner_layout);
        playButtonLayout = findViewById(R.id.play_button_layout);
        installLayout = findViewById(R.id.install_layout);
        TextView installTitleText = findViewById(R.id.ad_title_txt);
        ratingBar = findViewById(R.id.repro_rate_bar);
        buttonLayout = findViewById(R.id.repro_btn_layout);
        actionTextAlt = findViewById(R.id.repro_action_btn_txt);

        // Show close button after 2.5 seconds
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {


                // The close button appears 2500 ms after onCreate; any exception here, such as a
                // null lookup if the layout has no close_btn, is ignored.
                try {
                    findViewById(R.id.close_btn).setVisibility(View.VISIBLE);
                } catch (Exception ignored) {
                }
            }
        }, 2500);
        // With Java precedence this reads as (custom ads enabled and advertise non-null) or
        // qurekaAdvertise non-null, so the asset ad alone is enough to enter.
        if (AdManager.INSTANCE.isCustomAdsEnabled() && advertise != null||qurekaAdvertise!=null) {

            // The custom ad item is preferred; the qureka branch runs only when custom ads are off
            // or advertise is null.
            if (AdManager.INSTANCE.isCustomAdsEnabled() && advertise != null) {
                try {
                    // Color.parseColor throws IllegalArgumentException on a malformed color, which
                    // lands in the catch below and closes the screen.
                    actionText.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdManager.INSTANCE.getBannerColor())));
                    buttonLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdManager.INSTANCE.getBannerColor())));

                    actionText.setTextColor(Color.parseColor(AdManager.INSTANCE.getNativeColor()));
                    actionTextAlt.setTextColor(Color.parseColor(AdManager.INSTANCE.getNativeColor()));

                    // The logo URL is loaded into bannerImage and the banner URL into iconImage.
                    Glide.with(this).load((advertise.getAppLogo())).into(bannerImage);
                    Glide.with(this).load((advertise.getAppBanner())).into(iconImage);

                    titleText.setText(advertise.getAppName());
                    subtitleText.setText(advertise.getAppShortDecription());
                    ratingText.setText(advertise.getAppRating());

                    // A null or empty rating shows 5 stars; any other text goes through
                    // parseFloat, and a non-numeric value throws and ends setup through the catch.
                    if (advertise.getAppRating()!=null&&!advertise.getAppRating().isEmpty())
                        ratingBar.setRating(Float.parseFloat(advertise.getAppRating()));
                    else
                        ratingBar.setRating(5);

                    descriptionText.setText(advertise.getAppDownload());

                    // Keep the current base URL
                    currentUrl = AdManager.INSTANCE.getBaseUrl();

                    // Show install layout instead of playButtonLayout
                    playButtonLayout.setVisibility(View.GONE);
                    // In this branch only the install layout stays visible; the play button and
                    // banner areas are hidden.
                    bannerLayout.setVisibility(View.GONE);
                    installLayout.setVisibility(View.VISIBLE);
                    actionText.setText("Install");
                    // Layout 3 slides the whole card in over 1000 ms, then fades the grouped
                    // sections in 500 ms later.
                    if(preference==2)
                    {
                        slideInFromAbove(findViewById(R.id.repro_card), 1000);
                        new Handler().postDelayed(this::fadeInInstallViews, 500);
                    }else if (preference == 1)
                    {
                        // Layout 2 uses repro_logo_anim2 here, then a slide that starts 1.5 of the
                        // image's own height below its place and moves up over 1000 ms.
                        Animation scaleAnimation1 = AnimationUtils.loadAnimation(this, R.anim.repro_logo_anim2);
                        scaleAnimation1.setFillAfter(true);
                        bannerImage.startAnimation(scaleAnimation1);

                        TranslateAnimation translateAnimation = new TranslateAnimation(
                                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                TranslateAnimation.RELATIVE_TO_SELF, 1.5f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f
                        );
                        translateAnimation.setDuration(1000);

                        translateAnimation.setFillAfter(true);
                        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {
                                bannerImage.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // When the slide ends the logo runs repro_logo_anim1; fill-after
                                // keeps its last frame on screen.
                                Animation scaleAnimation1 = AnimationUtils.loadAnimation(CustomiseinterActivity.this, R.anim.repro_logo_anim1);
                                scaleAnimation1.setFillAfter(true);
                                bannerImage.startAnimation(scaleAnimation1);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        translateAnimation.setFillEnabled(true);
                        bannerImage.startAnimation(translateAnimation);

                        // The install title is hidden in layout 2, and the info and action areas
                        // fade in after 1000 ms.
                        slideInFromAbove(findViewById(R.id.repro_bottom_layout), 1000);
                        installTitleText.setVisibility(View.GONE);
                        new Handler().postDelayed(this::fadeInInstallTitle, 1000);
                    }
                    else
                    {
                        // Layout 1 drops the banner image from two of its own heights above into
                        // place over 500 ms, then staggers the other sections up from below.
                        View bannerCard = findViewById(R.id.repro_banner_img);
                        TranslateAnimation translateAnimation = new TranslateAnimation(
                                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                TranslateAnimation.RELATIVE_TO_SELF, -2.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f
                        );
                        translateAnimation.setDuration(500);
                        translateAnimation.setFillAfter(true);
                        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                                bannerCard.setVisibility(View.VISIBLE);

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        translateAnimation.setFillEnabled(true);
                        bannerCard.startAnimation(translateAnimation);

                        // 400 ms after the banner starts, each section slides up with its own
                        // duration, from 300 ms for the title to 800 ms for the footer, so they
                        // settle one after another.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                slideInFromBelow(findViewById(R.id.repro_title_text), 300);
                                slideInFromBelow(findViewById(R.id.repro_stars_layout), 500);
                                slideInFromBelow(findViewById(R.id.repro_subtitle_txt), 600);
                                slideInFromBelow(findViewById(R.id.play_button_layout), 400);
                                slideInFromBelow(findViewById(R.id.install_layout), 700);
                                slideInFromBelow(findViewById(R.id.repro_footer), 800);

                            }
                        }, 400);
                    }

                    // Taps on the action button or anywhere on the root layout open the store page
                    // for advertise; the close button and banner only finish the screen.
                    findViewById(R.id.repro_action_btn).setOnClickListener(this::onActionClicked);
                    rootLayout.setOnClickListener(this::onImageClicked);
                    findViewById(R.id.close_btn).setOnClickListener(this::onInstallCloseClicked);
                    bannerLayout.setOnClickListener(this::onBannerClicked);
                    // Counts setups that completed on this instance; the return skips the
                    // finishWithCallback at the end of onCreate.
                    cnt++;
                    return;
                } catch (Exception e) {
                    // Any failure while filling or animating the custom ad falls through to
                    // finishWithCallback, so the listener still fires and the screen closes.
                    e.printStackTrace();
                }
            } else {


                // Asset-based fallback: same colors and fields, but images come from the app's
                // assets and the actions open the base URL instead of a store page.
                try {
                    actionText.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdManager.INSTANCE.getBannerColor())));
                    buttonLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdManager.INSTANCE.getBannerColor())));

                    actionText.setTextColor(Color.parseColor(AdManager.INSTANCE.getNativeColor()));
                    actionTextAlt.setTextColor(Color.parseColor(AdManager.INSTANCE.getNativeColor()));

                    Glide.with(this).load("file:///android_asset/" + qurekaAdvertise.getAppLogo()).into(bannerImage);
                    Glide.with(this).load("file:///android_asset/" + qurekaAdvertise.getAppBanner()).into(iconImage);

                    titleText.setText(qurekaAdvertise.getAppName());
                    subtitleText.setText(qurekaAdvertise.getAppShortDecription());
                    ratingText.setText(qurekaAdvertise.getAppRating());
                    // Unlike the custom branch there is no empty check here, so a null or
                    // non-numeric rating throws and closes the screen.
                    ratingBar.setRating(Float.parseFloat(qurekaAdvertise.getAppRating()));

                    descriptionText.setText(qurekaAdvertise.getAppDownload());

                    // Keep the current base URL
                    currentUrl = AdManager.INSTANCE.getBaseUrl();

                    // Hide the play, banner and install layouts
                    playButtonLayout.setVisibility(View.GONE);
                    // The play, banner and install areas all start hidden; the animations later
                    // bring back either the ad title or the play and install layouts.
                    bannerLayout.setVisibility(View.GONE);
                    installLayout.setVisibility(View.GONE);

                    // Layout 2 labels the button "Play Game" and the other two layouts "Play Now".
                    if(preference == 1)
                        actionText.setText("Play Game");
                    else
                        actionText.setText("Play Now");

                    // The same three animation sets as the custom branch run here, with the play
                    // variants of the fade groups.
                    if(preference==2)
                    {
                        slideInFromAbove(findViewById(R.id.repro_card), 1000);
                        new Handler().postDelayed(this::fadeInPlayViews, 500);
                    }else if (preference == 1)
                    {
                        Animation scaleAnimation1 = AnimationUtils.loadAnimation(this, R.anim.repro_logo_anim2);
                        scaleAnimation1.setFillAfter(true);
                        bannerImage.startAnimation(scaleAnimation1);

                        TranslateAnimation translateAnimation = new TranslateAnimation(
                                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                TranslateAnimation.RELATIVE_TO_SELF, 1.5f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f
                        );
                        translateAnimation.setDuration(1000);

                        translateAnimation.setFillAfter(true);
                        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {
                                bannerImage.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                Animation scaleAnimation1 = AnimationUtils.loadAnimation(CustomiseinterActivity.this, R.anim.repro_logo_anim1);
                                scaleAnimation1.setFillAfter(true);
                                bannerImage.startAnimation(scaleAnimation1);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        translateAnimation.setFillEnabled(true);
                        bannerImage.startAnimation(translateAnimation);

                        slideInFromAbove(findViewById(R.id.repro_bottom_layout), 1000);
                        currentUrl = AdManager.INSTANCE.getBaseUrl();
                        // The ad title is shown when the base URL contains "http" and hidden
                        // otherwise; the info and action areas then fade in after 1000 ms.
                        if (currentUrl.contains("http")) {
                            installTitleText.setVisibility(View.VISIBLE);
                        } else {
                            installTitleText.setVisibility(View.GONE);
                        }
                        new Handler().postDelayed(this::fadeInPlayTitle, 1000);
                    }
                    else
                    {
                        // Layout 1 runs the same drop-in banner and staggered sections as the
                        // custom branch, but picks the middle section by URL.
                        View bannerCard = findViewById(R.id.repro_banner_img);
                        TranslateAnimation translateAnimation = new TranslateAnimation(
                                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                                TranslateAnimation.RELATIVE_TO_SELF, -2.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f
                        );
                        translateAnimation.setDuration(500);
                        translateAnimation.setFillAfter(true);
                        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {

                                bannerCard.setVisibility(View.VISIBLE);

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        translateAnimation.setFillEnabled(true);
                        bannerCard.startAnimation(translateAnimation);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                slideInFromBelow(findViewById(R.id.repro_title_text), 300);
                                slideInFromBelow(findViewById(R.id.repro_stars_layout), 500);
                                slideInFromBelow(findViewById(R.id.repro_subtitle_txt), 600);

                                // Check the current URL
                                currentUrl = AdManager.INSTANCE.getBaseUrl();
                                // An "http" URL slides in only the ad title; any other URL slides
                                // in the play button and install layouts instead.
                                if (currentUrl.contains("http")) {
                                    // If the URL contains http, slide in only the ad title
                                    slideInFromBelow(findViewById(R.id.ad_title_txt), 450);

                                } else {
                                    // Otherwise, show the playButtonLayout and installLayout
                                    slideInFromBelow(findViewById(R.id.play_button_layout), 400);
                                    slideInFromBelow(findViewById(R.id.install_layout), 700);

                                }

                                slideInFromBelow(findViewById(R.id.repro_footer), 800);
                            }
                        }, 400);

                    }
                    // In the qureka branch both the button and the root layout open the base URL
                    // in a Custom Tab rather than a store page.
                    findViewById(R.id.repro_action_btn).setOnClickListener(this::openPlayStoreTab);
                    rootLayout.setOnClickListener(this::openPlayStoreTabAlt);
                    findViewById(R.id.close_btn).setOnClickListener(this::onPlayCloseClicked);
                    bannerLayout.setOnClickListener(this::onBannerClickedPlay);
                    cnt++;

                    // Returning here skips the finishWithCallback below; only a thrown exception
                    // or the entry condition failing reaches it.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached when neither ad item can be shown or setup threw, so the caller's listener is
        // told right away.
        finishWithCallback();

    }

    /**
     * Finishes first and then calls the listener once, clearing it so a later exit path cannot
     * call it again.
     */
    public final void finishWithCallback() {
        Logger.log("CustomiseinterActivity","G: customads finished");

        finish();
        if (finishListener != null) {
            finishListener.onFinished();
            finishListener = null;
        }
    }

/**
 * Fades in each section for layout 3 of the custom ad, including the install layout, after its
 * card has started sliding.
 */
private void fadeInInstallViews() {
    FadeIn(findViewById(R.id.dashboard_layout));
    FadeIn(findViewById(R.id.repro_header));
    FadeIn(findViewById(R.id.repro_info_layout));
    FadeIn(findViewById(R.id.install_layout));
    FadeIn(findViewById(R.id.repro_footer));
}
/**
 * Used after the layout-2 slide-ins; the same two areas fade in as in fadeInPlayTitle.
 */
private void fadeInInstallTitle() {
    FadeIn(findViewById(R.id.repro_info_layout));
    FadeIn(findViewById(R.id.repro_action_layout));
}
    private void fadeInPlayTitle() {
        FadeIn(findViewById(R.id.repro_info_layout));
        FadeIn(findViewById(R.id.repro_action_layout));
    }

    /**
     * Layout-3 variant for the qureka ad: the base URL is read again to choose which middle
     * section to fade in.
     */
    private void fadeInPlayViews() {
        FadeIn(findViewById(R.id.dashboard_layout));
        FadeIn(findViewById(R.id.repro_header));
        FadeIn(findViewById(R.id.repro_info_layout));

        // With an http URL the ad title is shown, otherwise the install layout
        currentUrl = AdManager.INSTANCE.getBaseUrl();
        // An "http" URL fades in the ad title, any other URL the install layout.
        FadeIn(findViewById(currentUrl.contains("http") ? R.id.ad_title_txt : R.id.install_layout));

        FadeIn(findViewById(R.id.repro_footer));
    }

    /**
     * The delayMs argument is used as the animation's duration, not as a start delay; the view
     * starts five of its own heights below its place and rises to it.
     */
    public void slideInFromBelow(View bannerCard, int delayMs) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 5.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f
        );
        translateAnimation.setDuration(delayMs);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

                // Making the view visible only when the animation starts lets sections hidden in
                // the layout appear with their entry.
                bannerCard.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        translateAnimation.setFillEnabled(true);
        bannerCard.startAnimation(translateAnimation);
    }


    /**
     * The view starts 1.5 of its own heights below its resting place and moves up to it; with a
     * 100 px view that is a 150 px rise over delayMs milliseconds.
     */
    public void slideInFromAbove(View bannerCard, int delayMs) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.5f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f
        );
        translateAnimation.setDuration(delayMs);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

                bannerCard.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        translateAnimation.setFillEnabled(true);
        bannerCard.startAnimation(translateAnimation);
    }

    /**
     * The listener is attached just after startAnimation; it still gets onAnimationStart because
     * the animation begins on a later frame, which is when the view is made visible.
     */
    public void FadeIn(final View view) {
        Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.repro_fadein);
        view.startAnimation(fadeInAnimation);

        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    // Disable back button
    @Override
    public void onBackPressed() {
        // Do nothing to disable back button
    }

    /**
     * Calls the listener before finishing, the reverse of finishWithCallback; both clear the
     * listener so it fires once.
     */
    private void onInstallCloseClicked(View v) {
        if (finishListener != null) {
            finishListener.onFinished();
            finishListener = null;
        }
        finish();
    }
    /**
     * Close handler for the qureka branch; it behaves the same as the install variant.
     */
    private void onPlayCloseClicked(View v) {
        if (finishListener != null) {
            finishListener.onFinished();
            finishListener = null;
        }
        finish();
    }

    /**
     * Bound only in the custom-ad branch, where advertise was checked non-null before setup.
     */
    private void onActionClicked(View v) {
        openStore();
    }
    private void onImageClicked(View v) {
        openStore();
    }

    /**
     * A banner tap closes the screen and reports back rather than opening a link.
     */
    private void onBannerClicked(View v) {
        finishWithCallback();
    }
    private void onBannerClickedPlay(View v) {
        finishWithCallback();
    }

    /**
     * Tries the store app through a market: URI first; if no app handles it,
     * ActivityNotFoundException falls back to the web store page for the same package.
     */
    public final void openStore() {
        String packageName = advertise.getAppPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Opens AdManager's base URL in a Custom Tab with the page title shown; it does not use the
     * qureka item's fields.
     */
    private void openPlayStoreTab(final View view) {
        String baseurl = AdManager.INSTANCE.getBaseUrl();
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle(true);
        builder.build().launchUrl(this, Uri.parse(baseurl));
    }
    private void openPlayStoreTabAlt(final View view) {
        String baseurl = AdManager.INSTANCE.getBaseUrl();
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle(true);
        builder.build().launchUrl(this, Uri.parse(baseurl));
    }
}
