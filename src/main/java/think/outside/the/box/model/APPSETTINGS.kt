package think.outside.the.box.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APPSETTINGS(
    @Json(name = "app_dialogBeforeAdShow")
    val appDialogBeforeAdShow: String? = null,

    @Json(name = "EXITSCREEN")
    val eXITSCREEN: String? = null,

    @Json(name = "APPOPENINTER")
    val aPPOPENINTER: String? = null,

    @Json(name = "NATIVEBUTTONCOLOR")
    val nATIVEBUTTONCOLOR: String? = null,

    @Json(name = "app_redirectOtherAppStatus")
    val appRedirectOtherAppStatus: String? = null,

    @Json(name = "app_alernateAdShowInterstitial")
    val appAlernateAdShowInterstitial: String? = null,

    @Json(name = "ADTYPE")
    val aDTYPE: String? = null,

    @Json(name = "APPOPENBACK")
    val aPPOPENBACK: String? = null,

    @Json(name = "PROMOAD")
    val pROMOAD: String? = null,

    @Json(name = "AFTERSPLASH")
    val aFTERSPLASH: String? = null,

    @Json(name = "PROMOADJSON")
    val pROMOADJSON: String? = null,

    @Json(name = "app_AppOpenAdStatus")
    val appAppOpenAdStatus: String? = null,

    @Json(name = "NATIVEBANNER")
    val nATIVEBANNER: String? = null,

    @Json(name = "app_needInternet")
    val appNeedInternet: String? = null,

    @Json(name = "RATINGDIALOG")
    val rATINGDIALOG: String? = null,

    @Json(name = "INTERAD")
    val iNTERAD: String? = null,

    @Json(name = "QUREKA")
    val qUREKA: String? = null,

    @Json(name = "app_updateAppDialogStatus")
    val appUpdateAppDialogStatus: String? = null,

    @Json(name = "app_howShowAdInterstitial")
    val appHowShowAdInterstitial: String? = null,

    @Json(name = "STARTSCREEN")
    val sTARTSCREEN: String? = null,

    @Json(name = "QUREKALINK")
    val qUREKALINK: String? = null,

    @Json(name = "NATIVEBUTTONTEXTCOLOR")
    val nATIVEBUTTONTEXTCOLOR: String? = null,

    @Json(name = "app_versionCode")
    val appVersionCode: String? = null,

    @Json(name = "FIRSTTIMEAD")
    val fIRSTTIMEAD: String? = null,

    @Json(name = "app_newPackageName")
    val appNewPackageName: String? = null,

    @Json(name = "app_adPlatformSequenceInterstitial")
    val appAdPlatformSequenceInterstitial: String? = null,

    @Json(name = "app_adShowStatus")
    val appAdShowStatus: String? = null,

    @Json(name = "BOTTOMAD")
    val bOTTOMAD: String? = null,

    @Json(name = "ADRESPONSEWAITTIME")
    val aDRESPONSEWAITTIME: String? = null,

    @Json(name = "REWARDADTYPE")
    val rEWARDADTYPE: String? = null,

    @Json(name = "NATIVEADBGCOLOR")
    val nATIVEADBGCOLOR: String? = "#FFFFFF",

    @Json(name = "NATIVEADTEXTCOLOR")
    val nATIVEADTEXTCOLOR: String? = "#000000",

    @Json(name = "NativeAdTop")
    val nATIVEADTOP: String? = "ON",

    @Json(name = "DEFAULTADMOBPOSITION")
    val dEFAULTADMOBPOSITION: String? = "",

    @Json(name = "FALLBACKADS")
    val fALLBACKADS: String? = "",

    @Json(name = "STARTSCREENCOUNT")
    val sTARTSCREENCOUNT: String? = "",

    @Json(name = "BYPASSQUREKACUSTOM")
    val bYPASSQUREKACUSTOM: String? = ""
)
