/*
 * Holds one advertise list entry read by Moshi from JSON: nine optional string properties, each
 * bound to the JSON key in its Json annotation and null when that key is absent.
 */
package think.outside.the.box.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null.
 */
@JsonClass(generateAdapter = true)
data class QurekaAdvertiseListItem(

	@Json(name = "app_name")
	val appName: String? = null,

	@Json(name = "app_logo")
	val appLogo: String? = null,

	@Json(name = "ad_id")
	val adId: String? = null,

	@Json(name = "app_rating")
	val appRating: String? = null,

	@Json(name = "app_banner")
	val appBanner: String? = null,

	@Json(name = "app_download")
	val appDownload: String? = null,

	@Json(name = "banner_image")
	val bannerImage: String? = null,

	@Json(name = "app_shortDecription")
	val appShortDecription: String? = null,

	@Json(name = "app_AdFormat")
	val appAdFormat: String? = null
)
