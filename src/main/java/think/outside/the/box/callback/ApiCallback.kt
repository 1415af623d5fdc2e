/*
 * Declared fun interface, letting a Kotlin lambda stand in for onResponse.
 */
package think.outside.the.box.callback

/** Told when the settings request ends; true when fresh settings were stored. */
fun interface ApiCallback {
    fun onResponse(success: Boolean)
}
