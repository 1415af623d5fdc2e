/*
 * Logs the result of each active-connection check under the "AppClass" tag.
 */
package think.outside.the.box

import app.util.Logger
import connectivity.ActiveConnectionListener

class ConnectionStatusListener : ActiveConnectionListener {
    override fun onConnectionChecked(hasActiveConnection: Boolean) {
        Logger.debug("AppClass", "hasActiveConnection: $hasActiveConnection")
    }
}
