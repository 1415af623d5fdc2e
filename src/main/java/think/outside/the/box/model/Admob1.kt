/*
 * Holds nine optional String settings, each read from and written to the JSON key given by its
 * @Json name and defaulting to null when absent.
 */
package think.outside.the.box.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi loads the class named Admob1JsonAdapter from this package, so
 * renaming or moving either class breaks that lookup.
 */
@JsonClass(generateAdapter = true)
data class Admob1(
    @Json(name = "RewardedVideo1")
    val rewardedVideo1: String? = null,
    @Json(name = "AppID")
    val appID: String? = null,
    @Json(name = "AppOpen1")
    val appOpen1: String? = null,
    @Json(name = "Interstitial1")
    val interstitial1: String? = null,
    @Json(name = "ad_loadAdIdsType")
    val adLoadAdIdsType: String? = null,
    @Json(name = "Banner1")
    val banner1: String? = null,
    @Json(name = "Native1")
    val native1: String? = null,
    @Json(name = "NativeBanner1")
    val nativeBanner1: String? = null,
    @Json(name = "ad_showAdStatus")
    val adShowAdStatus: String? = null
)
