/*
 * Starts the Unity Ads SDK with the id from AdManager.getUnityBannerId, using test mode on
 * debuggable builds. InitListener records the outcome in a private flag. On success it also calls
 * AdManager.initAds to continue ad setup.
 */
package app.ads

import android.content.Context
import android.content.pm.ApplicationInfo
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import adhandler.AdManager
import app.util.Logger

object UnityManager {
    fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }

    private var initialized = false

    class InitListener : IUnityAdsInitializationListener {
        override fun onInitializationComplete() {
            Logger.log(
                "UnityManager",
                "onInitializationComplete: "
            )
            setInitialized(initialized = true)
            AdManager.initAds()
        }

        override fun onInitializationFailed(
            error: UnityAds.UnityAdsInitializationError?,
            message: String?
        ) {
            Logger.log(
                "UnityManager",
                "onInitializationFailed: $message : ${error?.name}"
            )
            setInitialized(initialized = false)
        }
    }

    fun initialize(context: Context) {
        // Test mode follows the app's debuggable flag
        val isDebug = 0 != context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
        UnityAds.initialize(
            context,
            AdManager.getUnityBannerId(),
            isDebug,
            InitListener()
        )
    }
}
