/*
 * Application subclass that publishes itself and the current activity through companion fields so
 * any code can reach them statically. In onCreate it starts Mobile Ads with child-directed
 * tagging, then starts network monitoring and feeds each network state into onNetworkStateChanged.
 * That handler can release AdManager and show the no-internet dialog on the current activity.
 * Activity lifecycle callbacks keep currentActivity up to date. Each time the process comes to the
 * foreground, a delayed check decides whether to show an open ad.
 */
package think.outside.the.box

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import network.NetworkMonitor
import app.network.NetworkState
import app.network.NetworkStateLiveData
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus
import adhandler.AdHandler
import adhandler.AdManager
import app.util.Logger
import think.outside.the.box.oopsnointernet.dialogs.signal.NoInternetDialogSignal
import think.outside.the.box.util.TinyDB

@Suppress("unused")
open class AppClass : Application(), Application.ActivityLifecycleCallbacks {

    /**
     * The constructor runs before the framework calls onCreate, so instance and the accessors
     * built on it work from that point on; onCreate assigns it again.
     */
    init {
        instance = this
    }

    companion object {
        @JvmField
        var instance: AppClass? = null
        /**
         * Only onActivityStarted and onActivityResumed assign this, and nothing here clears it, so
         * it keeps the last started or resumed activity even after that activity stops.
         */
        @JvmStatic
        var currentActivity: Activity? = null
        /**
         * Created lazily by getOrCreateTinyDB.
         */
        var tinyDB: TinyDB? = null
        /**
         * setClass and setMultipleClass append to this list without removing duplicates.
         */
        var classes: ArrayList<Class<*>> = ArrayList()

        /**
         * The cast throws if instance is still null.
         */
        @JvmStatic
        val app: AppClass
            get() = instance as AppClass

        @JvmStatic
        fun getInstance(): AppClass = app

        @JvmStatic
        fun getAppContext(): Context = app

        @JvmStatic
        fun applicationContext(): Context = app

        @JvmStatic
        fun preferences(): TinyDB = getOrCreateTinyDB()

        fun onInitializationComplete(initializationStatus: InitializationStatus) {
            
        }

        /**
         * Acts only when banners are on and the current activity's class name is blocked; with no
         * current activity, the safe calls give null and toString() turns it into "null", which is
         * then checked. When connected it releases AdManager first; the dialog is requested in
         * both cases.
         */
        private fun onNetworkStateChanged(
            appClass: AppClass,
            networkState: NetworkState
        ) {
            Logger.debug("AppClass", "onCreate:NetworkLiveData " + networkState.isConnected())
            if (AdManager.isBannerOn()) {
                if (AdManager.isBlockedClass(currentActivity?.javaClass?.name.toString())) {
                    if (networkState.isConnected()) {
                        AdManager.release()
                    }
                    appClass.showNoInternetDialog()
                }
            }
        }

        /**
         * The first call builds a TinyDB from the application, and later calls return that same
         * object.
         */
        @JvmStatic
        fun getOrCreateTinyDB(): TinyDB {
            if (tinyDB == null)
                tinyDB = TinyDB(app)

            return tinyDB as TinyDB
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        // The completion callback receives an InitializationStatus and passes it on to
        // onInitializationComplete.
        MobileAds.initialize(this) { appClass ->
            onInitializationComplete(appClass)
        }

        // This configuration tags every later ad request as child-directed.
        val configuration
                : RequestConfiguration = RequestConfiguration.Builder().setTagForChildDirectedTreatment(
            RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE
        ).build()
        MobileAds.setRequestConfiguration(configuration)

        NetworkMonitor.instance.initialize(this).start()
        // observeForever has no lifecycle owner, so this observer stays registered for the life of
        // the process.
        NetworkStateLiveData.getOrCreate().observeForever { networkState ->
            onNetworkStateChanged(this, networkState)
        }

        // These callbacks are what keep currentActivity current.
        registerActivityLifecycleCallbacks(this)
        // ProcessLifecycleOwner's onStart fires when the first activity of the app becomes
        // visible, including on a cold launch and on every return from the background.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onStart(owner: LifecycleOwner) {
                // on app resume
                Handler(Looper.getMainLooper()).postDelayed({
                    showAdIfAvailable()
                }, 500)

            }

            private fun showAdIfAvailable() {
                // Dereferences currentActivity with !!, so an activity must have been started
                // within the 500 ms delay. A blocked activity class gets the open ad; any other
                // class only logs.
                if (AdManager.isBlockedClass(currentActivity!!.javaClass.name))
                    showOpenAd()
                else
                    showOpenAdNotShow()
            }

            private fun showOpenAd() {
                Logger.debug("AppClass", "showAdIfAvailable 1")
                Logger.info("AppClass", "onStart open ad show")
                // Passes null and false to AdHandler's own showAdIfAvailable.
                AdHandler.showAdIfAvailable(null, false)
            }

            private fun showOpenAdNotShow() {
                Logger.info("AppClass", "onStart openad not show")
            }

        })

    }

    /**
     * Builds and shows the dialog only when the current activity is an AppCompatActivity;
     * otherwise nothing happens.
     */
    fun showNoInternetDialog() {
        val context = currentActivity
        if (context != null && context is AppCompatActivity) {
            // The builder is tied to the activity's lifecycle.
            val noInternetDialogSignal = NoInternetDialogSignal.Builder(
                context,
                (currentActivity as AppCompatActivity).lifecycle
            )
            val dialogPropertiesSignal =
                noInternetDialogSignal.createDialogBuilder()
            // The listener only logs the result of the connection check.
            dialogPropertiesSignal.setListener(ConnectionStatusListener())
            // Not cancelable, so the user cannot dismiss it by tapping outside or pressing back.
            dialogPropertiesSignal.setCancelable(false)
            dialogPropertiesSignal.setTitle("No Internet")
            dialogPropertiesSignal.setMessage("Check your Internet connection and try again.")
            dialogPropertiesSignal.setShowWifi(true)
            dialogPropertiesSignal.setWifiPrefix("Please turn on")
            dialogPropertiesSignal.setWifiLabel("Wifi")
            dialogPropertiesSignal.setMobileDataLabel("Mobile data")
            dialogPropertiesSignal.setAirplaneTitle("No Internet")
            dialogPropertiesSignal.setAirplaneMessage("You have turned on the airplane mode.")
            dialogPropertiesSignal.setAirplanePrefix("Please turn off")
            dialogPropertiesSignal.setAirplaneLabel("Airplane mode")
            dialogPropertiesSignal.setShowAirplane(true)
            // Shows the dialog after all properties on its dialog builder are set.
            noInternetDialogSignal.show()
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    @Keep
    @Suppress("unused")
    fun setClass(aClass: Class<*>) {
        classes.add(aClass)
    }

    @Keep
    @Suppress("unused")
    fun setMultipleClass(aClass: java.util.ArrayList<Class<*>>) {
        classes.addAll(aClass)
    }


}
