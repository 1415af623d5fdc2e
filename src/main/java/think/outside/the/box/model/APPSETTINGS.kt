/*
 * Holds a flat set of app settings decoded from JSON by Moshi. Every value is kept as a nullable
 * String, so flags, colors, counts and wait times all arrive unparsed and each reader must convert
 * them itself. The type has no behavior; its only rules are how missing, null and undeclared keys
 * are mapped.
 */
package think.outside.the.box.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APPSETTINGS(
    @Json(name = "app_dialogBeforeAdShow")
    val appDialogBeforeAdShow: String? = null,

    @Json(name = "EXITSCREEN")
    val exitScreen: String? = null,

    @Json(name = "APPOPENINTER")
    val appOpenInter: String? = null,

    @Json(name = "NATIVEBUTTONCOLOR")
    val nativeButtonColor: String? = null,

    @Json(name = "app_redirectOtherAppStatus")
    val redirectOtherAppStatus: String? = null,

    @Json(name = "app_alernateAdShowInterstitial")
    val alternateAdShowInterstitial: String? = null,

    @Json(name = "ADTYPE")
    val adType: String? = null,

    @Json(name = "APPOPENBACK")
    val appOpenBack: String? = null,

    @Json(name = "PROMOAD")
    val promoAd: String? = null,

    @Json(name = "AFTERSPLASH")
    val afterSplash: String? = null,

    @Json(name = "PROMOADJSON")
    val promoAdJson: String? = null,

    @Json(name = "app_AppOpenAdStatus")
    val appOpenAdStatus: String? = null,

    @Json(name = "NATIVEBANNER")
    val nativeBanner: String? = null,

    @Json(name = "app_needInternet")
    val needInternet: String? = null,

    @Json(name = "RATINGDIALOG")
    val ratingDialog: String? = null,

    @Json(name = "INTERAD")
    val interAd: String? = null,

    @Json(name = "QUREKA")
    val qureka: String? = null,

    @Json(name = "app_updateAppDialogStatus")
    val updateAppDialogStatus: String? = null,

    @Json(name = "app_howShowAdInterstitial")
    val howShowAdInterstitial: String? = null,

    @Json(name = "STARTSCREEN")
    val startScreen: String? = null,

    @Json(name = "QUREKALINK")
    val qurekaLink: String? = null,

    @Json(name = "NATIVEBUTTONTEXTCOLOR")
    val nativeButtonTextColor: String? = null,

    @Json(name = "app_versionCode")
    val versionCode: String? = null,

    @Json(name = "FIRSTTIMEAD")
    val firstTimeAd: String? = null,

    @Json(name = "app_newPackageName")
    val newPackageName: String? = null,

    @Json(name = "app_adPlatformSequenceInterstitial")
    val adPlatformSequenceInterstitial: String? = null,

    @Json(name = "app_adShowStatus")
    val adShowStatus: String? = null,

    @Json(name = "BOTTOMAD")
    val bottomAd: String? = null,

    @Json(name = "ADRESPONSEWAITTIME")
    val adResponseWaitTime: String? = null,

    @Json(name = "REWARDADTYPE")
    val rewardAdType: String? = null,

    @Json(name = "NATIVEADBGCOLOR")
    val nativeAdBgColor: String? = "#FFFFFF",

    @Json(name = "NATIVEADTEXTCOLOR")
    val nativeAdTextColor: String? = "#000000",

    @Json(name = "NativeAdTop")
    val nativeAdTop: String? = "ON",

    @Json(name = "DEFAULTADMOBPOSITION")
    val defaultAdmobPosition: String? = "",

    @Json(name = "FALLBACKADS")
    val fallbackAds: String? = "",

    @Json(name = "STARTSCREENCOUNT")
    val startScreenCount: String? = "",

    @Json(name = "BYPASSQUREKACUSTOM")
    val bypassQurekaCustom: String? = ""
)
