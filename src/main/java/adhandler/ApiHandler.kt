/*
 * Fetches remote ad settings for the app and reports the result through an ApiCallback. callApi
 * picks a request code from stored launch state and then calls requestApi, which enqueues a
 * Retrofit call handled by ResponseCallback. On success, ResponseCallback stores the response,
 * starts ad loading and promo fetching, and either shows a redirect dialog or reports true. On
 * failure, it reports false, shows a redirect, or opens a no-internet dialog whose
 * ConnectionCheckListener re-sends the same request once a connection appears. The TinyDB keys
 * FIRST_LAUNCH, FIRST_SESSION, LAST_OPEN_DATE and "promojson" carry state between launches and
 * between these steps.
 */
package adhandler

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.appcompat.app.AppCompatActivity
import think.outside.the.box.AppClass
import think.outside.the.box.callback.ApiCallback
import think.outside.the.box.model.ResponseRoot
import think.outside.the.box.oopsnointernet.callbacks.ConnectionCallback
import think.outside.the.box.oopsnointernet.dialogs.signal.NoInternetDialogSignal
import ads.AdsManager
import api.ApiService
import exceptions.ApiException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util.AdDialogHelper
import app.util.AdPrefKeys
import utils.AppVersions
import utils.DensityUtils
import app.util.Logger
import utils.NetworkUtils

object ApiHandler {
    private val TAG: String = "APIHandler"

    fun requestApi(
        context: Context,
        vCode: String,
        packName: String,
        devID: String,
        secretCode: String,
        videoTag: String,
        callback: ApiCallback
    ) {
        // The same parameters are handed to ResponseCallback so that a retry after a failure can
        // repeat this request unchanged.
        val call: Call<ResponseRoot?> = ApiService.create()
            .getSettings(packName, devID, secretCode, videoTag, vCode)
        call.enqueue(ResponseCallback(context, callback, packName, devID, secretCode, videoTag))
    }


    /*shows the no-internet dialog and retries the request once a connection is available*/
    private fun checkInternetAndRetry(
        context: Context,
        packNam: String,
        dev_ids: String,
        secretKey: String,
        videoTag: String,
        callback: ApiCallback
    ) {

        // The cast requires the context to be an AppCompatActivity; any other Context throws
        // ClassCastException here.
        val builder = NoInternetDialogSignal.Builder(context as AppCompatActivity, context.lifecycle)
        val dialog = builder.dialogProperties
        // The listener gets the full set of request parameters so it can rebuild the call once a
        // connection returns.
        dialog.connectionCallback =
            ConnectionCheckListener(context, packNam, dev_ids, secretKey, videoTag, callback)
        // The dialog cannot be dismissed, so the user leaves it only by restoring a connection,
        // which triggers the retry.
        dialog.cancelable = false
        dialog.noInternetConnectionTitle = "No Internet"
        dialog.noInternetConnectionMessage = "Check your Internet connection and try again."
        dialog.showInternetOnButtons = true
        dialog.pleaseTurnOnText = "Please turn on"
        dialog.wifiOnButtonText = "Wifi"
        dialog.mobileDataOnButtonText = "Mobile data"
        dialog.onAirplaneModeTitle = "No Internet"
        dialog.onAirplaneModeMessage = "You have turned on the airplane mode."
        dialog.pleaseTurnOffText = "Please turn off"
        dialog.airplaneModeOffButtonText = "Airplane mode"
        dialog.showAirplaneModeOffButtons = true
        builder.build()
    }

    // builds the request parameters and calls the settings api
    fun callApi(
        context: Context,
        apiCallback: ApiCallback
    ) {
        // The date string marks the first open of each day, and it is computed in a fixed time
        // zone so the day boundary does not depend on the device's zone.
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"))
        val sdf: SimpleDateFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
        val date = sdf.format(calendar.getTime())
        val tinyDB = AppClass.getOrCreateTinyDB()

        val secretKey: Int
        // FIRST_LAUNCH defaults to true and is cleared only after a successful response in
        // ResponseCallback.onResponse, so each failed first attempt keeps sending the first-launch
        // code.
        val isInuseFlag = tinyDB.getBoolean(AdPrefKeys.FIRST_LAUNCH, true)
        // There are three request codes: 13421 on first launch, 26894 on a later launch that falls
        // on a new day (LAST_OPEN_DATE is updated), and 87332 on a later launch on the same day.
        // If the stored date is from yesterday, 26894 is sent and today's date is stored, and the
        // next launch today sends 87332.
        if (isInuseFlag) {
            secretKey = 13421
            tinyDB.putBoolean(AdPrefKeys.FIRST_SESSION, true)
            tinyDB.putString(AdPrefKeys.LAST_OPEN_DATE, date)
        } else {
            tinyDB.putBoolean(AdPrefKeys.FIRST_SESSION, false)
            // On later launches, ad loading starts before the settings request. On first launch it
            // waits for loadAll in the response handler.
            AdManager.loadInterstitial()
            AdManager.createNativeAd()
            // Because the default is empty, a missing stored date counts as a new day.
            val dateVal = tinyDB.getString(AdPrefKeys.LAST_OPEN_DATE, "")
            secretKey = if (date != dateVal) {
                tinyDB.putString(AdPrefKeys.LAST_OPEN_DATE, date)
                26894
            } else {
                87332
            }
        }

        val debuggable: Boolean =
            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        Logger.debug(TAG, "sendRequest:isDebuggable $debuggable")
        var SET_RELEASE = debuggable
        // A debuggable build selects the first tag only while no reward is ready. Once
        // AdsManager.rewardReady is true, the second tag is used in every build.
        if (!AdsManager.rewardReady) {
            SET_RELEASE = debuggable
        } else {
            SET_RELEASE = false
        }
        Logger.debug(TAG, "sendRequest:SET_RELEASE $SET_RELEASE")
        val videoTag = if (SET_RELEASE) "TRSOFTAG12789I" else "TRSOFTAG82382I"

        Logger.log("TAG", "scope: start isinternet: ")
        // This check runs on the IO dispatcher and its result is only logged; requestApi below is
        // called without waiting for it.
        val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        coroutineScope.launch(Dispatchers.IO) {
            val isinterNet = NetworkUtils.isInternetAvailable()
            withContext(Dispatchers.Main) {
                Logger.log("TAG", "scope: end isinternet: $isinterNet")

            }
        }

        // The version code is converted to a string because every query parameter of getSettings
        // is passed as a String.
        val vCode = AppVersions.getVersionCode(context).toString()
        val packName = context.packageName
        val dev_ids = DensityUtils.getDeviceId(context)
        requestApi(
            context,
            vCode,
            packName,
            dev_ids,
            secretKey.toString(),
            videoTag,
            apiCallback
        )
    }

    /*method for fetch and save promojson*/
    fun fetchPromo() {
        val headerText = AdManager.getHeaderText()
        // With no header text there is nothing to request, so the promo fetch is skipped.
        if (headerText != null) {
            val call: Call<String?> = ApiService.create()
                .getPromo(headerText)
            call.enqueue(PromoFetchCallback())
        }
    }

    /**
     * The constructor keeps the original request parameters so onFailure can pass them on to the
     * retry dialog.
     */
    private class ResponseCallback(
        private val context: Context,
        private val callback: ApiCallback,
        private val packageName: String,
        private val deviceId: String,
        private val code: String,
        private val tag: String,
    ) : Callback<ResponseRoot?> {

        override fun onFailure(call: Call<ResponseRoot?>, throwable: Throwable) {

            // UnknownHostException gets its own message because host lookup fails when the device
            // has no network; every other failure gets the admin message.
            if (throwable is UnknownHostException) {
                Logger.log(
                    TAG,
                    "DemoModule\n============================\n| Please Turn ON Internet |\n============================"
                )
            } else {
                Logger.log(
                    TAG,
                    "DemoModule\n========================================================\n| Please Contact Your Project Admin for Valid Response |\n========================================================"
                )
            }
            Logger.logException(throwable)

            // An ApiException reports false right away, with no redirect check and no retry
            // dialog.
            if (throwable is ApiException) {
                callback.onResponse(false)
                return
            }

            // Without app-open ads, with a stored response whose status is set, and with banners
            // off, the failure ends in either a redirect or false. In every other case the
            // no-internet dialog is shown.
            if (!AdManager.isAppOpenOn() && AdsManager.getResponseRoot().sTATUS != null) {
                // Check if banner is NOT on - if banner is on, proceed with checkInternetAndRetry
                if (!AdManager.isBannerOn()) {
                    // These settings come from the response stored earlier, because this request
                    // produced none.
                    val appSettings = AdManager.getAppSettings()
                    if (appSettings?.redirectOtherAppStatus == "1") {
                        val dailyAppPackage = AdManager.getAppSettings()?.newPackageName
                        if (!dailyAppPackage.isNullOrEmpty()) {
                            AdDialogHelper.showRedirectDialog((context as Activity), dailyAppPackage)
                            return
                        }
                    }
                    // Response available but banner is off, proceed with callback(false)
                    callback.onResponse(false)
                    return

                }
            }
            checkInternetAndRetry(context, packageName, deviceId, code, tag, callback)
        }

        override fun onResponse(
            call: Call<ResponseRoot?>,
            response: Response<ResponseRoot?>
        ) {
            Logger.log("TAG", "networkLiveData: onResponse")
            // Success needs both a 2xx status and a non-null body; a 2xx reply with an empty body
            // goes to the else branch.
            if (response.isSuccessful && (response.body() != null)) {
                // This is the only place FIRST_LAUNCH is cleared, which ends first-launch codes
                // from callApi.
                AppClass.getOrCreateTinyDB().putBoolean(AdPrefKeys.FIRST_LAUNCH, false)
                synchronized(this) {
                    // The new response is stored before the AdManager calls that follow in this
                    // block.
                    AdsManager.setResponseRoot(response.body()!!)
                    Logger.log(
                        TAG, "onResponse: "
                    )
                    AdManager.loadAll()
                    if (AdManager.isAdsAllowed()) {
                        fetchPromo()
                    }
                    val appSettings = AdManager.getAppSettings()
                    val dailyAppPackage = appSettings?.newPackageName
                    // When a redirect is shown, callback.onResponse(true) is not called, so the
                    // caller gets no result for this request.
                    if (appSettings?.redirectOtherAppStatus == "1" && !dailyAppPackage.isNullOrEmpty()) {
                        AdDialogHelper.showRedirectDialog(
                            (context as Activity),
                            dailyAppPackage
                        )
                    } else {
                        callback.onResponse(true)
                    }
                }
            } else {
                // The failed reply falls back to the previously stored settings to decide between
                // a redirect and reporting false.
                val appSettings = AdManager.getAppSettings()
                val dailyAppPackage = appSettings?.newPackageName
                if (appSettings?.redirectOtherAppStatus == "1" && !dailyAppPackage.isNullOrEmpty()) {
                    AdDialogHelper.showRedirectDialog((context as Activity), dailyAppPackage)
                    return
                }
                callback.onResponse(false)
            }
        }
    }

    private class PromoFetchCallback : Callback<String?> {
        override fun onFailure(call: Call<String?>, throwable: Throwable) {
            Logger.logException(throwable)
        }

        override fun onResponse(
            call: Call<String?>,
            response: Response<String?>
        ) {
            val tinyDB = AppClass.getOrCreateTinyDB()
            // The body is stored as is, including null when the reply carries none.
            tinyDB.putString("promojson", response.body())
        }
    }

    private class ConnectionCheckListener(
        private val context: Context,
        private val packageName: String,
        private val deviceId: String,
        private val code: String,
        private val tag: String,
        private val callback: ApiCallback
    ) : ConnectionCallback {
        /**
         * The flag limits each dialog to one retry, even when connection callbacks fire
         * repeatedly. Any later failure opens a new dialog with a fresh listener.
         */
        private var isFirstCheck = true

        override fun hasActiveConnection(isConnected: Boolean) {
            if (isConnected && isFirstCheck) {
                isFirstCheck = false
                // Interstitial and reward ads are reloaded only when the ID lists are ready, and
                // that reload is posted to the UI thread.
                val ivrObjDownload = AdManager.areIdListsReady()
                if (ivrObjDownload) {
                    (context as AppCompatActivity).runOnUiThread {
                        refreshConnection()
                    }
                }
                // The retry reads the version code again but reuses the other stored parameters,
                // including the original request code and tag.
                requestApi(
                    context, AppVersions.getVersionCode(context).toString(),
                    packageName,
                    deviceId,
                    code,
                    tag,
                    callback
                )
                Logger.log(TAG, "hasActiveConnection: inside $isConnected")
            }
            Logger.log(TAG, "hasActiveConnection: $isConnected")
        }

        companion object {
            /**
             * This needs no listener state, so it lives in the companion; it does nothing while
             * ads are disabled.
             */
            fun refreshConnection() {
                if (!AdManager.isAdsDisabled()) {
                    AdManager.loadInterstitial()
                    AdManager.getRewardAd()?.loadAd()
                }
            }
        }
    }
}
