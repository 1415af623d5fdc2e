/*
 * Holds one app entry read from JSON, shaped like MOREAPPEXITItem with the same five optional
 * string fields.
 */
package think.outside.the.box.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null when its key is missing.
 */
@JsonClass(generateAdapter = true)
data class MOREAPPSPLASHItem(
    @Json(name = "app_name") val appName: String? =null,
    @Json(name = "app_logo") val appLogo: String? =null,
    @Json(name = "app_status") val appStatus: String? =null,
    @Json(name = "app_packageName") val appPackageName: String? =null,
    @Json(name = "app_id") val appId: String? =null
)
