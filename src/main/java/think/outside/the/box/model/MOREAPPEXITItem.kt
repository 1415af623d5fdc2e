/*
 * Holds one app entry read from JSON, with five optional string fields that all default to null.
 */
package think.outside.the.box.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keys match the names in MOREAPPEXITItemJsonAdapter's table.
 */
@JsonClass(generateAdapter = true)
data class MOREAPPEXITItem(
    @Json(name = "app_name") val appName: String? =null,
    @Json(name = "app_logo") val appLogo: String? =null,
    @Json(name = "app_status") val appStatus: String? =null,
    @Json(name = "app_packageName") val appPackageName: String? =null,
    @Json(name = "app_id") val appId: String? =null
)
