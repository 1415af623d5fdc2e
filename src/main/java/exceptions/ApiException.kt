package exceptions

import java.io.IOException

/** The settings server failed while the device is online: not a connectivity problem. */
class ApiException(message: String, cause: Throwable? = null) : IOException(message, cause)
