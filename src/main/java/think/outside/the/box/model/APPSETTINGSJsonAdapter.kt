/*
 * Converts between a JSON object and APPSETTINGS as a Moshi JsonAdapter. fromJson matches each key
 * against a fixed Options table and decodes every recognised value with one shared String adapter.
 * It records which of the 37 properties it saw in two bit masks and skips unknown keys. When every
 * property was present it calls the primary constructor; otherwise it calls the Kotlin synthetic
 * defaults constructor through reflection, passing the masks so the class's declared defaults fill
 * the gaps. toJson writes all 37 keys in table order, and the reflective constructor is looked up
 * once and cached for later calls.
 */
package think.outside.the.box.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Takes the Moshi instance to obtain the String adapter; apart from the cached constructor it
 * keeps no state between calls.
 */
class APPSETTINGSJsonAdapter(moshi :  Moshi ) : JsonAdapter<APPSETTINGS>() {
	
	/**
	 * The position of each key here is the number selectName returns, which the when branches and
	 * mask bits in fromJson depend on, so inserting or reordering a key means renumbering both.
	 * Keys match exactly as written, case included, so NativeAdTop and
	 * app_alernateAdShowInterstitial must appear in the JSON with this exact spelling.
	 */
	private val options = JsonReader.Options.of("app_dialogBeforeAdShow", "EXITSCREEN", "APPOPENINTER",
			"NATIVEBUTTONCOLOR", "app_redirectOtherAppStatus", "app_alernateAdShowInterstitial", "ADTYPE", "APPOPENBACK",
			"PROMOAD", "AFTERSPLASH", "PROMOADJSON", "app_AppOpenAdStatus", "NATIVEBANNER", "app_needInternet",
			"RATINGDIALOG", "INTERAD", "QUREKA", "app_updateAppDialogStatus", "app_howShowAdInterstitial", "STARTSCREEN",
			"QUREKALINK", "NATIVEBUTTONTEXTCOLOR", "app_versionCode", "FIRSTTIMEAD", "app_newPackageName",
			"app_adPlatformSequenceInterstitial", "app_adShowStatus", "BOTTOMAD", "ADRESPONSEWAITTIME",
			"REWARDADTYPE", "NATIVEADBGCOLOR", "NATIVEADTEXTCOLOR", "NativeAdTop", "DEFAULTADMOBPOSITION",
			"FALLBACKADS", "STARTSCREENCOUNT", "BYPASSQUREKACUSTOM")
	
	/**
	 * Every property is a String, so this one adapter decodes and encodes all 37 of them; the
	 * field name argument names the first property but the adapter is used for every key.
	 */
	private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "appDialogBeforeAdShow")
	
	/**
	 * Holds the synthetic defaults constructor once fromJson has looked it up; volatile so a value
	 * stored by one thread is seen by others. Two threads that both find it null may each look it
	 * up and store an equivalent constructor.
	 */
	@Volatile
	private var constructorRef: Constructor<APPSETTINGS>? = null

	/**
	 * The reader must sit at the start of an object, since beginObject fails on any other token. A
	 * key that appears twice keeps its later value. A key counts as present whatever stringAdapter
	 * returns for it, null included, so that value is passed instead of the class default.
	 */
	override fun fromJson(reader: JsonReader): APPSETTINGS {

		// For properties whose key never appears, these nulls are still passed to the defaults
		// constructor, but it ignores them because the matching mask bit tells it to use the
		// declared default.
		var appDialogBeforeAdShow: String? = null
		var exitScreen: String? = null
		var appOpenInter: String? = null
		var nativeButtonColor: String? = null
		var redirectOtherAppStatus: String? = null
		var alternateAdShowInterstitial: String? = null
		var adType: String? = null
		var appOpenBack: String? = null
		var promoAd: String? = null
		var afterSplash: String? = null
		var promoAdJson: String? = null
		var appOpenAdStatus: String? = null
		var nativeBanner: String? = null
		var needInternet: String? = null
		var ratingDialog: String? = null
		var interAd: String? = null
		var qureka: String? = null
		var updateAppDialogStatus: String? = null
		var howShowAdInterstitial: String? = null
		var startScreen: String? = null
		var qurekaLink: String? = null
		var nativeButtonTextColor: String? = null
		var versionCode: String? = null
		var firstTimeAd: String? = null
		var newPackageName: String? = null
		var adPlatformSequenceInterstitial: String? = null
		var adShowStatus: String? = null
		var bottomAd: String? = null
		var adResponseWaitTime: String? = null
		var rewardAdType: String? = null
		var nativeAdBgColor: String? = null
		var nativeAdTextColor: String? = null
		var nativeAdTop: String? = null
		var defaultAdmobPosition: String? = null
		var fallbackAds: String? = null
		var startScreenCount: String? = null
		var bypassQurekaCustom: String? = null
		// Each property read clears its bit; properties 0..31 use mask0, 32..36 use mask1.
		var mask0 = -1
		// Only bits 0 to 4 of mask1 are ever cleared, so with all five of its properties present
		// it ends at -32 rather than 0, while its upper bits stay set.
		var mask1 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
				0 -> {
					appDialogBeforeAdShow = stringAdapter.fromJson(reader)
					// Index n clears bit n by and-ing with the inverse of 1 shl n: index 0 uses
					// -2, and index 5 uses -33, the inverse of 32.
					mask0 = mask0 and -2
				}
				1 -> {
					exitScreen = stringAdapter.fromJson(reader)
					mask0 = mask0 and -3
				}
				2 -> {
					appOpenInter = stringAdapter.fromJson(reader)
					mask0 = mask0 and -5
				}
				3 -> {
					nativeButtonColor = stringAdapter.fromJson(reader)
					mask0 = mask0 and -9
				}
				4 -> {
					redirectOtherAppStatus = stringAdapter.fromJson(reader)
					mask0 = mask0 and -17
				}
				5 -> {
					alternateAdShowInterstitial = stringAdapter.fromJson(reader)
					mask0 = mask0 and -33
				}
				6 -> {
					adType = stringAdapter.fromJson(reader)
					mask0 = mask0 and -65
				}
				7 -> {
					appOpenBack = stringAdapter.fromJson(reader)
					mask0 = mask0 and -129
				}
				8 -> {
					promoAd = stringAdapter.fromJson(reader)
					mask0 = mask0 and -257
				}
				9 -> {
					afterSplash = stringAdapter.fromJson(reader)
					mask0 = mask0 and -513
				}
				10 -> {
					promoAdJson = stringAdapter.fromJson(reader)
					mask0 = mask0 and -1025
				}
				11 -> {
					appOpenAdStatus = stringAdapter.fromJson(reader)
					mask0 = mask0 and -2049
				}
				12 -> {
					nativeBanner = stringAdapter.fromJson(reader)
					mask0 = mask0 and -4097
				}
				13 -> {
					needInternet = stringAdapter.fromJson(reader)
					mask0 = mask0 and -8193
				}
				14 -> {
					ratingDialog = stringAdapter.fromJson(reader)
					mask0 = mask0 and -16385
				}
				15 -> {
					interAd = stringAdapter.fromJson(reader)
					mask0 = mask0 and -32769
				}
				16 -> {
					qureka = stringAdapter.fromJson(reader)
					mask0 = mask0 and -65537
				}
				17 -> {
					updateAppDialogStatus = stringAdapter.fromJson(reader)
					mask0 = mask0 and -131073
				}
				18 -> {
					howShowAdInterstitial = stringAdapter.fromJson(reader)
					mask0 = mask0 and -262145
				}
				19 -> {
					startScreen = stringAdapter.fromJson(reader)
					mask0 = mask0 and -524289
				}
				20 -> {
					qurekaLink = stringAdapter.fromJson(reader)
					mask0 = mask0 and -1048577
				}
				21 -> {
					nativeButtonTextColor = stringAdapter.fromJson(reader)
					mask0 = mask0 and -2097153
				}
				22 -> {
					versionCode = stringAdapter.fromJson(reader)
					mask0 = mask0 and -4194305
				}
				23 -> {
					firstTimeAd = stringAdapter.fromJson(reader)
					mask0 = mask0 and -8388609
				}
				24 -> {
					newPackageName = stringAdapter.fromJson(reader)
					mask0 = mask0 and -16777217
				}
				25 -> {
					adPlatformSequenceInterstitial = stringAdapter.fromJson(reader)
					mask0 = mask0 and -33554433
				}
				26 -> {
					adShowStatus = stringAdapter.fromJson(reader)
					mask0 = mask0 and -67108865
				}
				27 -> {
					bottomAd = stringAdapter.fromJson(reader)
					mask0 = mask0 and -134217729
				}
				28 -> {
					adResponseWaitTime = stringAdapter.fromJson(reader)
					mask0 = mask0 and -268435457
				}
				29 -> {
					rewardAdType = stringAdapter.fromJson(reader)
					mask0 = mask0 and -536870913
				}
				30 -> {
					nativeAdBgColor = stringAdapter.fromJson(reader)
					mask0 = mask0 and -1073741825
				}
				31 -> {
					nativeAdTextColor = stringAdapter.fromJson(reader)
					// Index 31 is the sign bit, 1 shl 31 = Int.MIN_VALUE, whose inverse is
					// Int.MAX_VALUE; only after this can mask0 reach 0.
					mask0 = mask0 and Int.MAX_VALUE
				}
				32  -> {
					nativeAdTop = stringAdapter.fromJson(reader)
					// From index 32 the bits restart at 0 in mask1, so index 32 clears bit 0 with
					// -2 and index 36 clears bit 4 with -17.
					mask1 = mask1 and -2
				}
				33  -> {
					defaultAdmobPosition = stringAdapter.fromJson(reader)
					mask1 = mask1 and -3
				}
				34  -> {
					fallbackAds = stringAdapter.fromJson(reader)
					mask1 = mask1 and -5
				}
				35  -> {
					startScreenCount = stringAdapter.fromJson(reader)
					mask1 = mask1 and -9
				}
				36  -> {
					bypassQurekaCustom = stringAdapter.fromJson(reader)
					mask1 = mask1 and -17
				}
			}
		}
		// Consumes the closing brace so the reader is left just past this object for whatever
		// parses around it.
		reader.endObject()
		// mask0 is 0 only when all keys of indices 0 to 31 were seen, and mask1 is -32 only when
		// indices 32 to 36 were; if either differs, some parameter needs its default. Example:
		// with only QUREKA (index 16) missing, mask0 ends at 1 shl 16 = 65536, so this reflective
		// branch runs.
		return if (mask0 != 0 || mask1 != -32) {
			var constructor =  constructorRef 
			if(constructor == null) {
				// The parameter list must match the synthetic constructor exactly: 37 Strings,
				// then one Int mask per 32 parameters (two here), then the marker. Changing
				// APPSETTINGS's properties changes that signature, and getDeclaredConstructor then
				// throws NoSuchMethodException.
				constructor =   APPSETTINGS::class.java.getDeclaredConstructor(
						String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
						String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
						String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
						String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
						String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
						String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
						String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
						String::class.java, String::class.java, Integer.TYPE, Integer.TYPE,
						DefaultConstructorMarker::class.java
				)
				// Stored only after a successful lookup, so a lookup that throws is tried again on
				// the next call.
				constructorRef = constructor
			}
			// Values go in the same order as the options table; the two masks tell the constructor
			// which values to replace with defaults, and the trailing null fills the marker
			// parameter. An exception thrown inside the constructor arrives wrapped in
			// InvocationTargetException.
			constructor.newInstance( appDialogBeforeAdShow,
					exitScreen, appOpenInter, nativeButtonColor, redirectOtherAppStatus, alternateAdShowInterstitial, adType,
					appOpenBack, promoAd, afterSplash, promoAdJson, appOpenAdStatus, nativeBanner, needInternet, ratingDialog,
					interAd, qureka, updateAppDialogStatus, howShowAdInterstitial, startScreen, qurekaLink,
					nativeButtonTextColor, versionCode, firstTimeAd, newPackageName, adPlatformSequenceInterstitial,
					adShowStatus, bottomAd, adResponseWaitTime, rewardAdType, nativeAdBgColor, nativeAdTextColor,
					nativeAdTop, defaultAdmobPosition, fallbackAds, startScreenCount, bypassQurekaCustom,  mask0, mask1, null)
		} else APPSETTINGS(appDialogBeforeAdShow,
				exitScreen, appOpenInter, nativeButtonColor, redirectOtherAppStatus, alternateAdShowInterstitial, adType,
				appOpenBack, promoAd, afterSplash, promoAdJson, appOpenAdStatus, nativeBanner, needInternet, ratingDialog,
				interAd, qureka, updateAppDialogStatus, howShowAdInterstitial, startScreen, qurekaLink,
				nativeButtonTextColor, versionCode, firstTimeAd, newPackageName, adPlatformSequenceInterstitial,
				adShowStatus, bottomAd, adResponseWaitTime, rewardAdType, nativeAdBgColor, nativeAdTextColor,
				nativeAdTop, defaultAdmobPosition, fallbackAds, startScreenCount, bypassQurekaCustom)
	  
	}

	/**
	 * Writes one object with all 37 keys in the same order as the options table. A null
	 * APPSETTINGS throws rather than writing JSON null; callers that need nulls must wrap the
	 * adapter with nullSafe().
	 */
	override fun toJson(writer: JsonWriter, appsettings: APPSETTINGS?) {
		if( appsettings == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("app_dialogBeforeAdShow")
		stringAdapter.toJson(writer, appsettings.appDialogBeforeAdShow)
		writer.name("EXITSCREEN")
		stringAdapter.toJson(writer, appsettings.exitScreen)
		writer.name("APPOPENINTER")
		stringAdapter.toJson(writer, appsettings.appOpenInter)
		writer.name("NATIVEBUTTONCOLOR")
		stringAdapter.toJson(writer, appsettings.nativeButtonColor)
		writer.name("app_redirectOtherAppStatus")
		stringAdapter.toJson(writer, appsettings.redirectOtherAppStatus)
		writer.name("app_alernateAdShowInterstitial")
		stringAdapter.toJson(writer, appsettings.alternateAdShowInterstitial)
		writer.name("ADTYPE")
		stringAdapter.toJson(writer, appsettings.adType)
		writer.name("APPOPENBACK")
		stringAdapter.toJson(writer, appsettings.appOpenBack)
		writer.name("PROMOAD")
		stringAdapter.toJson(writer, appsettings.promoAd)
		writer.name("AFTERSPLASH")
		stringAdapter.toJson(writer, appsettings.afterSplash)
		writer.name("PROMOADJSON")
		stringAdapter.toJson(writer, appsettings.promoAdJson)
		writer.name("app_AppOpenAdStatus")
		stringAdapter.toJson(writer, appsettings.appOpenAdStatus)
		writer.name("NATIVEBANNER")
		stringAdapter.toJson(writer, appsettings.nativeBanner)
		writer.name("app_needInternet")
		stringAdapter.toJson(writer, appsettings.needInternet)
		writer.name("RATINGDIALOG")
		stringAdapter.toJson(writer, appsettings.ratingDialog)
		writer.name("INTERAD")
		stringAdapter.toJson(writer, appsettings.interAd)
		writer.name("QUREKA")
		stringAdapter.toJson(writer, appsettings.qureka)
		writer.name("app_updateAppDialogStatus")
		stringAdapter.toJson(writer, appsettings.updateAppDialogStatus)
		writer.name("app_howShowAdInterstitial")
		stringAdapter.toJson(writer, appsettings.howShowAdInterstitial)
		writer.name("STARTSCREEN")
		stringAdapter.toJson(writer, appsettings.startScreen)
		writer.name("QUREKALINK")
		stringAdapter.toJson(writer, appsettings.qurekaLink)
		writer.name("NATIVEBUTTONTEXTCOLOR")
		stringAdapter.toJson(writer, appsettings.nativeButtonTextColor)
		writer.name("app_versionCode")
		stringAdapter.toJson(writer, appsettings.versionCode)
		writer.name("FIRSTTIMEAD")
		stringAdapter.toJson(writer, appsettings.firstTimeAd)
		writer.name("app_newPackageName")
		stringAdapter.toJson(writer, appsettings.newPackageName)
		writer.name("app_adPlatformSequenceInterstitial")
		stringAdapter.toJson(writer, appsettings.adPlatformSequenceInterstitial)
		writer.name("app_adShowStatus")
		stringAdapter.toJson(writer, appsettings.adShowStatus)
		writer.name("BOTTOMAD")
		stringAdapter.toJson(writer, appsettings.bottomAd)
		writer.name("ADRESPONSEWAITTIME")
		stringAdapter.toJson(writer, appsettings.adResponseWaitTime)
		writer.name("REWARDADTYPE")
		stringAdapter.toJson(writer, appsettings.rewardAdType)
		writer.name("NATIVEADBGCOLOR")
		stringAdapter.toJson(writer, appsettings.nativeAdBgColor)
		writer.name("NATIVEADTEXTCOLOR")
		stringAdapter.toJson(writer, appsettings.nativeAdTextColor)
		writer.name("NativeAdTop")
		stringAdapter.toJson(writer, appsettings.nativeAdTop)
		writer.name("DEFAULTADMOBPOSITION")
		stringAdapter.toJson(writer, appsettings.defaultAdmobPosition)
		writer.name("FALLBACKADS")
		stringAdapter.toJson(writer, appsettings.fallbackAds)
		writer.name("STARTSCREENCOUNT")
		stringAdapter.toJson(writer, appsettings.startScreenCount)
		writer.name("BYPASSQUREKACUSTOM")
		stringAdapter.toJson(writer, appsettings.bypassQurekaCustom)
		writer.endObject()  
	}

	/**
	 * Fixed label naming the target type, used where the adapter is printed.
	 */
	override fun toString() = "GeneratedJsonAdapter(${"APPSETTINGS"})"
}
