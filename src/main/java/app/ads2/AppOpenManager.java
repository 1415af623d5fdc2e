/*
 * Loads one app-open ad at a time, keeps it for up to four hours, and shows it over the current
 * activity when asked, reporting the outcome through an AppOpenCallback. The constructor starts
 * the first load. When a load succeeds, the callback stores the ad and calls showAd if a caller is
 * already waiting in listener. showAd does one of three things: shows the stored ad, fails the
 * caller at once, or keeps the listener so that the pending load finishes the request. After a
 * dismissal or a failed show the ad is cleared and a new load starts.
 */
package app.ads2;

import android.app.Dialog;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import app.util.AdDialogHelper;
import app.util.Logger;

import app.ads2.callback.AppOpenCallback;

import adhandler.AdManager;

import think.outside.the.box.AppClass;

public class AppOpenManager {

    private static final String TAG = "AppOpenManager";

    /**
     * Caller waiting for an outcome. showAd sets it, and it is cleared once onDismissed or
     * onFailed has been delivered, so a later load does not answer the same request again.
     */
    public AppOpenCallback listener;

    public AppOpenAd appOpenAd = null;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Epoch milliseconds at which the stored ad finished loading; isFresh measures the ad's age
     * from this.
     */
    public long loadTime = 0;
    /**
     * Static, so every instance shares it; set when the ad appears on screen and reset on
     * dismissal.
     */
    public static boolean isAdShowing = false;
    public Dialog loadingDialog;
    /**
     * isLoading and loadFailed let showAd, when waitToLoad is true, choose between waiting behind
     * a loading dialog and failing the caller now.
     */
    public boolean isLoading = false;
    public boolean loadFailed = false;
    public final AppClass appClass;


    public AppOpenManager(AppClass appClass) {
        this.appClass = appClass;
        loadingDialog = null;
        loadAd();
    }

    /**
     * Returns early while a fresh ad is stored, so a call after a successful load does not replace
     * that ad.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                super.onAdLoaded(ad);
                Logger.info(TAG, "openad Fetched");
                isLoading = false;
                loadFailed = false;
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
                // A caller is waiting because showAd ran with waitToLoad while this load was in
                // progress; showing now with waitToLoad false answers that request.
                if (listener != null) {
                    Logger.debug(TAG, "showAdIfAvailable 2");
                    showAd(listener, false);
                }

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                loadFailed = true;
                isLoading = false;
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
                Logger.info(TAG, "failed to load " + loadAdError.getMessage() + " : " + loadAdError.getCode());
                if (listener != null) {

                    Logger.debug(TAG, "onAdFailed: 3 ");
                    listener.onFailed(AppClass.Companion.getCurrentActivity());
                }
                // Cleared so that a later load or show does not report to a caller that has
                // already been told of the failure.
                listener = null;

            }
        };


        AdRequest request = createAdRequest();
         String openId = AdManager.INSTANCE.getOpenId();
        Logger.debug(TAG, "fetchAd: " + openId);
        // The flags below are set after the request is issued; the load callback later resets them
        // to record the result.
        AppOpenAd.load(appClass, openId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        isLoading = true;
        loadFailed = false;
        Logger.info(TAG, "Fetch OpenAds");

    }

    public void showAd(AppOpenCallback listener, Boolean waitToLoad) {
        this.listener = listener;
        // isAdShowing blocks a second show while one ad is still on screen.
        if (!isAdShowing && isAdAvailable()) {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
            Logger.info(TAG, "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // The open count is raised on dismissal, on a failed show, and on the
                            // immediate-failure branch, but not while waiting for a load.
                            AdManager.INSTANCE.incrementOpenCount();
                            if (listener != null) {
                                listener.onDismissed();
                            }

                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isAdShowing = false;
                            // The field is cleared only if it still holds this request's listener,
                            // because a newer showAd call may have replaced it in the meantime.
                            if (AppOpenManager.this.listener == listener) {
                                AppOpenManager.this.listener = null;
                            }
                            // Setting appOpenAd to null first makes isAdAvailable false, so this
                            // call really starts a fresh load.
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            AdManager.INSTANCE.incrementOpenCount();
                            if (listener != null) {
                                Logger.debug(TAG, "onAdFailed: 2 : " + adError.getMessage() + " : " + adError.getCode());
                                listener.onFailed(AppClass.Companion.getCurrentActivity());
                            }
                            if (AppOpenManager.this.listener == listener) {
                                AppOpenManager.this.listener = null;
                            }
                            appOpenAd = null;
                            loadAd();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isAdShowing = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(AppClass.Companion.getCurrentActivity());
        } else {
            // With waitToLoad false the caller gets onFailed at once and a load begins for the
            // next request.
            if (!waitToLoad) {
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
                AdManager.INSTANCE.incrementOpenCount();
                if (this.listener != null) {

                    Logger.debug(TAG, "onAdFailed: 11");
                    this.listener.onFailed(AppClass.Companion.getCurrentActivity());
                }

                this.listener = null;

                loadAd();
            } else {
                Logger.info(TAG, "else ");
                // While a load is in flight, the listener stays set so onAdLoaded can show the ad.
                // Returning here skips loadAd, so no second request is issued.
                if (isLoading) {

                    Logger.info(TAG, "else isloading");
                    if (AdManager.INSTANCE.isSplashEnabled()) {
                        loadingDialog = AdDialogHelper.INSTANCE.createDialog(AppClass.Companion.getCurrentActivity());
                    }
                    return;
                } else if (loadFailed) {
                    Logger.info(TAG, "else isfailed");
                    if (this.listener != null) {
                        Logger.debug(TAG, "onAdFailed: 1");
                        AdManager.INSTANCE.incrementOpenCount();
                        if (loadingDialog != null) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                        listener.onFailed(AppClass.Companion.getCurrentActivity());
                    }
                    this.listener = null;

                }
                // The listener is left set on this path, so if loadAd starts a request, its
                // success shows the ad for this caller.
                Logger.info(TAG, "Can not show ad. ");
                loadAd();
            }
        }
    }

    /**
     * Compares the ad's age with numHours in milliseconds. With numHours 4 the limit is 14,400,000
     * ms: an ad loaded 3 hours ago is fresh, and one loaded exactly 4 hours ago is not, because
     * the test is strictly less-than.
     */
    public final boolean isFresh(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public final AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && isFresh(4);
    }

    public void refresh() {
        loadAd();
    }


}
