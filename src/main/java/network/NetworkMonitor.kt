/*
 * Keeps one process-wide monitor that posts connectivity as NetworkState values to
 * NetworkStateLiveData. Call initialize before start. start posts the present state and, from API
 * 24 on, registers a default-network callback that posts true on onAvailable and false on onLost.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import app.network.NetworkState
import app.network.NetworkStateLiveData

/** Watches the default network and posts each change to NetworkStateLiveData. */
class NetworkMonitor private constructor() {
    private var context: Context? = null
    private var started = false

    companion object {
        @JvmStatic
        val instance: NetworkMonitor by lazy { NetworkMonitor() }
    }

    fun initialize(context: Context): NetworkMonitor {
        // Stores the application context rather than the caller's, so the singleton does not keep
        // an Activity alive.
        this.context = context.applicationContext
        return this
    }

    /** Registers once; the current state is posted at once, then each change. */
    fun start(): NetworkMonitor {
        // Without initialize this returns early and leaves started false, so a later start after
        // initialize still registers.
        val ctx = context ?: return this
        if (started) return this
        started = true
        post(isConnected(ctx))
        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Below API 24 nothing is registered, and only the state posted above ever arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) = post(true)
                override fun onLost(network: Network) = post(false)
            })
        }
        return this
    }

    /** Whether the device has a connected network now. */
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            cm.getNetworkCapabilities(cm.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        ) return true
        return cm.activeNetworkInfo?.isConnected == true
    }

    private fun post(connected: Boolean) {
        // Uses postValue because the network callbacks run off the main thread; several posts
        // before delivery reach observers as only the last one.
        NetworkStateLiveData.getOrCreate().postValue(NetworkState(connected, 0, 0, 0, 0, 0))
    }
}
