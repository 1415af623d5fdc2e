package think.outside.the.box

import logging.Logger
import connectivity.ActiveConnectionListener

/**
 * Only logs the result and changes no state.
 */
class ConnectionStatusListener : ActiveConnectionListener {
    override fun onConnectionChecked(hasActiveConnection: Boolean) {
        Logger.debug("AppClass", "hasActiveConnection: $hasActiveConnection")
    }
}
