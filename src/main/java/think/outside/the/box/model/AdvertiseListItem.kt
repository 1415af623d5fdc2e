/*
 * Holds one advertised app entry as read from JSON, with every field an optional string that
 * defaults to null when its key is absent.
 */
package think.outside.the.box.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each Json annotation gives the exact key, including its spelling and case, that the adapter must
 * match.
 */
@JsonClass(generateAdapter = true)
data class AdvertiseListItem(
    @Json(name = "app_name") val appName: String? = null,
    @Json(name = "app_logo") val appLogo: String? = null,
    @Json(name = "ad_id") val adId: String? = null,
    @Json(name = "app_buttonName") val appButtonName: String? = null,
    @Json(name = "app_packageName") val appPackageName: String? = null,
    @Json(name = "app_rating") val appRating: String? = null,
    @Json(name = "app_banner") val appBanner: String? =null,
    @Json(name = "app_download") val appDownload: String? =null,
    @Json(name = "app_shortDecription") val appShortDecription: String? =null,
    @Json(name = "app_AdFormat") val appAdFormat: String? =null
)
