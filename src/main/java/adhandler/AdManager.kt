/*
 * Holds the ad switches, sources, unit ids and counters in one place. Every getter reads the
 * stored response through AdsManager.getResponseRoot() each time, so values follow the latest
 * response without being cached here. Flags go through on(), so "1" or "ON" in any case turns a
 * feature on, and anything else, null included, turns it off. Ad objects are made by loadAll,
 * initAds and release; each creator checks its switches and keeps objects that already exist.
 * Counters live in TinyDB, and id rotation lives in memory.
 */
package adhandler

import ads.AdsManager
import app.ads.InterstitialAd2
import app.ads.RewardAd
import app.ads.UnityManager
import app.ads2.AppOpenManager
import app.ads2.InterstitialAds
import app.ads2.RewardedAdManager
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import think.outside.the.box.AppClass
import think.outside.the.box.model.APPSETTINGS
import think.outside.the.box.model.Admob1
import think.outside.the.box.model.AdvertiseListItem
import think.outside.the.box.model.QurekaAdvertiseListItem
import think.outside.the.box.model.QurekaResponse
import think.outside.the.box.util.ADSOURCES
import utils.AppVersions

/**
 * The ad layer's configuration and ad objects: switches, sources, ids, counters and colours, all
 * read from the settings stored by the last settings response. With no settings, ads are off.
 */
object AdManager {

    /** The asset that lists the Qureka promo items. */
    const val QUREKA_ASSET = "qureka/qureka.json"
    /** Frequency counter of interstitials, zeroed by AdsManager.loadSplashAd. */
    private const val INTER_COUNT_KEY = "countinterid_adtype"
    /**
     * The app-open and reward counters, stored in TinyDB beside the interstitial count.
     */
    private const val OPEN_COUNT_KEY = "countopen_adtype"
    private const val REWARD_COUNT_KEY = "countreward_adtype"

    // ad objects, created by loadAll / initAds
    var interstitialAd: InterstitialAds? = null
    /** The Unity interstitial. */
    var bannerAd: InterstitialAd2? = null
    /** The Unity rewarded ad. */
    var nativeAd: RewardAd? = null
    /** The AdMob rewarded ad. */
    var nativeBannerAd: RewardedAdManager? = null
    /** The AdMob app-open ad. */
    @get:JvmName("rewardAdValue")
    var rewardAd: AppOpenManager? = null

    /**
     * Java callers get the app-open manager here. The property's own getter is renamed
     * rewardAdValue so the two JVM names don't clash.
     */
    fun getRewardAd(): AppOpenManager? = rewardAd

    /**
     * The next index for each id list, keyed by the names pick uses. It is held only in memory, so
     * rotation starts again from the first id when the process restarts.
     */
    private val ids = HashMap<String, Int>()

    // --- settings ---
    fun getAppSettings(): APPSETTINGS? = AdsManager.getResponseRoot().aPPSETTINGS

    /**
     * A null value fails both tests, since the equals extension is false for a null receiver. "on"
     * gives true; "0" and "" give false.
     */
    private fun on(value: String?): Boolean = value == "1" || value.equals("ON", ignoreCase = true)

    /**
     * Null when the response has no placement or no admob1 block; every AdMob id then comes back
     * as "".
     */
    private fun admob(): Admob1? = AdsManager.getResponseRoot().pLACEMENT?.admob1

    private fun unity(): Admob1? = AdsManager.getResponseRoot().pLACEMENT?.unity1

    /** Ads on at all. */
    val isAppOpenAllowed: Boolean get() = on(getAppSettings()?.adShowStatus)
    /** Interstitials on. */
    val isHeaderOn: Boolean get() = isAppOpenAllowed && on(getAppSettings()?.interAd)
    /** App-open ads on. */
    val isTopOn: Boolean get() = isAppOpenAllowed && on(getAppSettings()?.appOpenAdStatus)
    /** Native ads on. */
    val isTextOn: Boolean get() = isAppOpenAllowed && on(getAppSettings()?.nativeAdTop)
    /** Banners on. */
    val isAppOpenPlacement: Boolean get() = isAppOpenAllowed && on(getAppSettings()?.bottomAd)
    /** Banners are shown as native banners. */
    val isNativeType: Boolean get() = on(getAppSettings()?.nativeBanner)
    /** A placeholder fills an ad slot until its ad answers. */
    val isPlaceholderOn: Boolean get() = true
    /** True when no custom ad stands in for a failed interstitial. */
    val isNativeEnabled: Boolean get() = !on(getAppSettings()?.fallbackAds)

    /**
     * Plain aliases of the properties above, under the names other callers use.
     */
    fun isAdsAllowed(): Boolean = isAppOpenAllowed
    fun isAdsDisabled(): Boolean = !isAppOpenAllowed
    fun isAppOpenOn(): Boolean = isTopOn
    fun isBannerOn(): Boolean = isAppOpenPlacement
    /** The app-open ad on return to the foreground. */
    fun isOpenAdEnabled(): Boolean = isTopOn && on(getAppSettings()?.appOpenBack)
    /** A wait dialog shows while a full-screen ad loads. */
    fun isSplashEnabled(): Boolean = on(getAppSettings()?.appDialogBeforeAdShow)
    /** The server names a newer version than the installed one. */
    fun isUpdateRequired(): Boolean {
        // With no stored settings, no update is ever asked for.
        val settings = getAppSettings() ?: return false
        // The version code is trimmed and parsed as a Long, and a blank or non-numeric value means
        // no update. For example, "42 " against an installed 40 gives true when the dialog switch
        // is on.
        val latest = settings.versionCode?.trim()?.toLongOrNull() ?: return false
        return on(settings.updateAppDialogStatus) && latest > AppVersions.getVersionCode(AppClass.app)
    }
    /** Interstitial requests go to the interstitial, not to the app-open ad. */
    fun isInterPlacement(): Boolean = !on(getAppSettings()?.appOpenInter)
    fun isCustomAdsEnabled(): Boolean = isAppOpenAllowed && on(getAppSettings()?.promoAd)
    fun isCustomOnly(): Boolean = isCustomAdsEnabled()
    fun isCompactBannerEnabled(): Boolean = isPlaceholderOn
    fun isInlineBannerEnabled(): Boolean = isPlaceholderOn
    fun isNativeBannerEnabled(): Boolean = isPlaceholderOn

    /** True for screens that may show app-open and no-internet dialogs: all but those set through AppClass.setClass. */
    fun isBlockedClass(className: String): Boolean = AppClass.classes.none { it.name == className }

    /**
     * True once either placement block exists in the response.
     */
    fun areIdListsReady(): Boolean = admob() != null || unity() != null

    /** Every n-th request shows an interstitial (n from app_howShowAdInterstitial); exits only when EXITSCREEN is on. */
    fun shouldShowInterstitial(isMain: Boolean): Boolean {
        if (isMain && !on(getAppSettings()?.exitScreen)) return false
        // A missing, non-numeric, zero or negative setting counts as 1, so every request shows.
        // With 3, counts 0 and 3 show and 1 and 2 don't. The count is only read here;
        // incrementInterCount must advance it, or the answer never changes.
        val every = getAppSettings()?.howShowAdInterstitial?.trim()?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        return AppClass.getOrCreateTinyDB().getInt(INTER_COUNT_KEY, 0) % every == 0
    }

    /** How long an interstitial may take before the custom one stands in. */
    val timeoutMillis: Long get() = getAppSettings()?.adResponseWaitTime?.trim()?.toLongOrNull() ?: 0L

    // --- sources ---
    val adSources: List<ADSOURCES>?
        get() = getAppSettings()?.adPlatformSequenceInterstitial?.takeIf { it.isNotBlank() }
            ?.split(",")?.map { ADSOURCES.of(it) }
    /**
     * The general ad type, which the interstitial and reward sources fall back to.
     */
    private val adType: ADSOURCES get() = ADSOURCES.of(getAppSettings()?.adType)
    /**
     * Only the first entry of the interstitial sequence counts; with no sequence, the general ad
     * type decides.
     */
    val interSource: ADSOURCES get() = adSources?.firstOrNull() ?: adType
    val openSource: ADSOURCES get() = adType
    /**
     * Falls back only when rewardAdType is null; a blank value is still passed to ADSOURCES.of.
     */
    val rewardSource: ADSOURCES get() = getAppSettings()?.rewardAdType?.let { ADSOURCES.of(it) } ?: adType
    /**
     * Renamed getters let the explicit getBannerSource-style functions below keep those JVM names.
     */
    @get:JvmName("bannerSourceValue")
    val bannerSource: ADSOURCES get() = adType
    @get:JvmName("nextBannerSourceValue")
    val nextBannerSource: ADSOURCES get() = adType
    @get:JvmName("nextNativeAdSourceValue")
    val nextNativeAdSource: ADSOURCES get() = adType
    fun getBannerSource(): ADSOURCES = bannerSource
    fun getNextBannerSource(): ADSOURCES = nextBannerSource
    fun getNextNativeAdSource(): ADSOURCES = nextNativeAdSource

    // --- ids: a field may list several ids separated by commas; "next" rotates through them ---
    private fun pick(key: String, list: String?, advance: Boolean): String {
        // Entries are trimmed and empty ones dropped, so "a, ,b" becomes [a, b].
        val all = list?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        // With no ids the result is "" and the counter is left untouched.
        if (all.isEmpty()) return ""
        val index = ids[key] ?: 0
        // The index is read before it advances, so the first advancing call returns the first id
        // and the next call returns the second.
        if (advance) ids[key] = index + 1
        // The modulo wraps around the list: with three ids and a counter of 4, the index is 1.
        return all[index % all.size]
    }

    /**
     * Only a retry moves on to the next interstitial id; a first try reuses the current one.
     */
    fun getInterstitialId(retry: Boolean): String = pick("inter", admob()?.interstitial1, retry)
    /**
     * The open and reward keys never advance, so these always return the first listed id.
     */
    fun getOpenId(): String = pick("open", admob()?.appOpen1, false)
    fun getRewardId(): String = pick("reward", admob()?.rewardedVideo1, false)
    /**
     * Banner and native ids advance on every call and spread requests across all listed ids.
     */
    fun nextBannerId(): String = pick("banner", admob()?.banner1, true)
    fun nextNativeId(): String = pick("native", admob()?.native1, true)
    fun nextNativeBannerId(): String = pick("nativeBanner", admob()?.nativeBanner1, true)
    /** The Unity game id. */
    fun getUnityBannerId(): String = unity()?.appID.orEmpty()
    /** The Unity banner placement. */
    fun getUnityAdId(): String = unity()?.banner1.orEmpty()
    /** The Unity interstitial placement. */
    fun getUnityRewardId(): String = unity()?.interstitial1.orEmpty()
    /** The Unity rewarded placement. */
    fun getUnityOpenId(): String = unity()?.rewardedVideo1.orEmpty()

    // --- counters ---
    private fun increment(key: String) {
        val db = AppClass.getOrCreateTinyDB()
        // Read, add one and write back; the counter is never reset here.
        db.putInt(key, db.getInt(key, 0) + 1)
    }

    fun incrementInterCount() = increment(INTER_COUNT_KEY)
    fun incrementOpenCount() = increment(OPEN_COUNT_KEY)
    fun incrementRewardCount() = increment(REWARD_COUNT_KEY)

    // --- ad objects ---
    fun createInterstitialAd() {
        // Replaces any interstitial already held.
        interstitialAd = InterstitialAds(AppClass.app)
    }

    fun createNativeBannerAd() {
        nativeBannerAd = RewardedAdManager(AppClass.app)
    }

    /** The rewarded ad of the reward source. */
    fun createNativeAd() {
        // With the master switch off, no rewarded object is made.
        if (!isAppOpenAllowed) return
        // Only the object for the current reward source is made, and only once.
        if (rewardSource == ADSOURCES.UNITY) {
            if (nativeAd == null) nativeAd = RewardAd(AppClass.app)
        } else if (nativeBannerAd == null) createNativeBannerAd()
    }

    fun loadInterstitial() {
        // Does nothing while interstitials are off, which includes the master switch being off.
        if (!isHeaderOn) return
        when (interSource) {
            // An existing AdMob interstitial is preloaded again; when none is held, the elvis
            // branch creates one instead.
            ADSOURCES.ADMOB -> interstitialAd?.preload() ?: createInterstitialAd()
            // The Unity interstitial is made once; any other source does nothing.
            ADSOURCES.UNITY -> if (bannerAd == null) bannerAd = InterstitialAd2(AppClass.app)
            else -> {}
        }
    }

    /** After fresh settings: the ads they switch on start loading. */
    fun loadAll() {
        if (!isAppOpenAllowed) return
        loadInterstitial()
        createNativeAd()
        // The app-open manager is made only for AdMob, only while app-open ads are on, and only
        // once.
        if (isTopOn && openSource == ADSOURCES.ADMOB && rewardAd == null) rewardAd = AppOpenManager(AppClass.app)
        // The Unity SDK starts only when its placement block exists and Unity is the interstitial
        // or reward source.
        if (unity() != null && (interSource == ADSOURCES.UNITY || rewardSource == ADSOURCES.UNITY)) UnityManager.initialize(AppClass.app)
    }

    /** After the Unity SDK is ready: its ads start loading. */
    fun initAds() {
        if (!isAppOpenAllowed) return
        // Repeats loadInterstitial's Unity check behind the master switch and keeps any objects
        // that already exist.
        if (isHeaderOn && interSource == ADSOURCES.UNITY && bannerAd == null) bannerAd = InterstitialAd2(AppClass.app)
        if (rewardSource == ADSOURCES.UNITY && nativeAd == null) nativeAd = RewardAd(AppClass.app)
    }

    /** When the connection is back: ads that failed for want of it load again. */
    fun release() {
        // No switch check of its own is needed for the interstitial, since isHeaderOn already
        // includes the master switch. The app-open ad is refreshed only if one was made.
        loadInterstitial()
        rewardAd?.refresh()
    }

    // --- data ---
    fun getFirstAdvertiseItem(): AdvertiseListItem? = AdsManager.getResponseRoot().advertiseList?.firstOrNull()

    /** One item of the Qureka list in the assets, picked at random; an empty item if the list can't be read. */
    fun loadAdvertiseListFromAssets(): QurekaAdvertiseListItem {
        // Any failure, such as a missing asset or bad JSON, yields an empty item instead of
        // throwing. An empty or absent list also gives an empty item, through randomOrNull.
        return try {
            val json = AppClass.app.assets.open(QUREKA_ASSET).bufferedReader().use { it.readText() }
            // A new Moshi with the reflection-based Kotlin adapter is built on every call.
            val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            moshi.adapter(QurekaResponse::class.java).fromJson(json)?.advertiseList?.randomOrNull()
                ?: QurekaAdvertiseListItem()
        } catch (e: Exception) {
            QurekaAdvertiseListItem()
        }
    }

    /** The promo JSON's address, when promo ads are on. */
    fun getHeaderText(): String? = getAppSettings()?.promoAdJson?.takeIf { on(getAppSettings()?.promoAd) && it.isNotBlank() }

    /** The Qureka link. */
    fun getBaseUrl(): String = getAppSettings()?.qurekaLink.orEmpty()

    /** Call-to-action background. */
    fun getBannerColor(): String = getAppSettings()?.nativeButtonColor.orColor("#2E7D32")
    /** Call-to-action text. */
    fun getNativeColor(): String = getAppSettings()?.nativeButtonTextColor.orColor("#FFFFFF")
    /** Headline and body text. */
    fun getPrimaryColor(): String = getAppSettings()?.nativeAdTextColor.orColor("#000000")
    /** Card background. */
    fun getTextColor(): String = getAppSettings()?.nativeAdBgColor.orColor("#FFFFFF")

    /**
     * Null or blank settings fall back to the default, so "" and "  " both give it. Other values
     * pass through unchecked.
     */
    private fun String?.orColor(default: String): String = if (this.isNullOrBlank()) default else this
}
