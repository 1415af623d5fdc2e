/*
 * Asks NetworkMonitor.instance whether AppClass.app is connected and returns its answer.
 */
package utils

import network.NetworkMonitor
import think.outside.the.box.AppClass

object NetworkUtils {
    /** Whether the device has a connected network. */
    @JvmStatic
    fun isInternetAvailable(): Boolean = NetworkMonitor.instance.isConnected(AppClass.app)
}
