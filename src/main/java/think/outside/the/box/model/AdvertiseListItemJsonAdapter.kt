/*
 * Converts between JSON objects and AdvertiseListItem by hand, using one shared string adapter for
 * all ten fields. Reading walks the object's keys and matches each against a fixed name table. It
 * stores each value and clears one bit in a mask to record that its key appeared. When all ten
 * keys were seen it calls the constructor directly; otherwise it calls Kotlin's default-argument
 * constructor through reflection, passing the mask so absent fields take their defaults. Writing
 * emits the same ten keys in the same order.
 */
package think.outside.the.box.model

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class AdvertiseListItemJsonAdapter(moshi: Moshi) : JsonAdapter<AdvertiseListItem>() {
    /**
     * The position of each name is the index that selectName returns and that the when branches in
     * fromJson expect, so reordering this list would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app_name", "app_logo", "ad_id", "app_buttonName", "app_packageName", "app_rating", "app_banner", "app_download", "app_shortDecription", "app_AdFormat")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "appName")

    /**
     * Caches the reflective constructor after the first lookup. Volatile makes a write from one
     * thread visible to others, and two threads racing on first use would both look up the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AdvertiseListItem>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(AdvertiseListItem)"
    }

    override fun fromJson(reader: JsonReader): AdvertiseListItem {
        // Starts with every bit set. Bit i is cleared when option i is read, so a set bit marks a
        // field whose default should be used.
        var localMask0 = -1
        var appName: String? = null
        var appLogo: String? = null
        var adId: String? = null
        var appButtonName: String? = null
        var appPackageName: String? = null
        var appRating: String? = null
        var appBanner: String? = null
        var appDownload: String? = null
        var appShortDecription: String? = null
        var appAdFormat: String? = null
        return try {
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        // A key outside the table is dropped together with its value, so unknown
                        // keys never fail the read.
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> {
                        // A repeated key overwrites the earlier value, and its mask bit simply
                        // stays cleared.
                        appName = stringAdapter.fromJson(reader)
                        localMask0 = localMask0.and(1.inv())
                    }
                    1 -> {
                        appLogo = stringAdapter.fromJson(reader)
                        localMask0 = localMask0.and(2.inv())
                    }
                    2 -> {
                        adId = stringAdapter.fromJson(reader)
                        localMask0 = localMask0.and(4.inv())
                    }
                    3 -> {
                        appButtonName = stringAdapter.fromJson(reader)
                        localMask0 = localMask0.and(8.inv())
                    }
                    4 -> {
                        appPackageName = stringAdapter.fromJson(reader)
                        localMask0 = localMask0.and(16.inv())
                    }
                    5 -> {
                        appRating = stringAdapter.fromJson(reader)
                        localMask0 = localMask0.and(32.inv())
                    }
                    6 -> {
                        appBanner = stringAdapter.fromJson(reader)
                        localMask0 = localMask0.and(64.inv())
                    }
                    7 -> {
                        appDownload = stringAdapter.fromJson(reader)
                        localMask0 = localMask0.and(128.inv())
                    }
                    8 -> {
                        appShortDecription = stringAdapter.fromJson(reader)
                        localMask0 = localMask0.and(256.inv())
                    }
                    9 -> {
                        appAdFormat = stringAdapter.fromJson(reader)
                        localMask0 = localMask0.and(512.inv())
                    }
                }
            }
            reader.endObject()
            // Clearing all ten low bits of -1 gives -1024, so this branch runs only when every key
            // was present. For example, JSON holding only app_name leaves the mask at -2, and the
            // reflective path below runs with bits 1 through 9 still set.
            if (localMask0 == -1024) {
                return AdvertiseListItem(
                    appName = appName,
                    appLogo = appLogo,
                    adId = adId,
                    appButtonName = appButtonName,
                    appPackageName = appPackageName,
                    appRating = appRating,
                    appBanner=appBanner,
                    appDownload=appDownload,
                    appShortDecription=appShortDecription,
                    appAdFormat=appAdFormat
                )
            } else {
                val localConstructorRef = constructorRef
                return if (localConstructorRef == null) {
                    // Kotlin's default-argument constructor takes the ten values, the int mask and
                    // a marker parameter, which is passed as null.
                    val newConstructor = AdvertiseListItem::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)

                    constructorRef = newConstructor
                    newConstructor.newInstance(appName, appLogo, adId, appButtonName, appPackageName, appRating, appBanner ,appDownload , appShortDecription ,appAdFormat, localMask0, null)
                } else {
                    localConstructorRef.newInstance(appName, appLogo, adId, appButtonName, appPackageName, appRating,appBanner ,appDownload ,appShortDecription, appAdFormat, localMask0, null)
                }
            }
        } catch (t: Throwable) {
            throw t
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdvertiseListItem?) {
        // A null item cannot be written here; callers needing null output must wrap the adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_name")
        stringAdapter.toJson(writer, value_.appName)
        writer.name("app_logo")
        stringAdapter.toJson(writer, value_.appLogo)
        writer.name("ad_id")
        stringAdapter.toJson(writer, value_.adId)
        writer.name("app_buttonName")
        stringAdapter.toJson(writer, value_.appButtonName)
        writer.name("app_packageName")
        stringAdapter.toJson(writer, value_.appPackageName)
        writer.name("app_rating")
        stringAdapter.toJson(writer, value_.appRating)
        writer.name("app_banner")
        stringAdapter.toJson(writer, value_.appBanner)
        writer.name("app_download")
        stringAdapter.toJson(writer, value_.appDownload)
        writer.name("app_shortDecription")
        stringAdapter.toJson(writer, value_.appShortDecription)
        writer.name("app_AdFormat")
        stringAdapter.toJson(writer, value_.appAdFormat)
        writer.endObject()
    }

}
