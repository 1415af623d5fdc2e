/*
 * Converts QurekaAdvertiseListItem to and from JSON with Moshi's streaming reader and writer.
 * fromJson matches each key to an index in a fixed option table, reads the value through one
 * string adapter and clears that index's bit in a mask. If all nine keys arrived, it calls the
 * plain constructor. Otherwise it calls the defaults constructor, looked up by reflection once and
 * cached, so missing properties take their defaults. toJson writes all nine keys in a fixed order.
 */
package think.outside.the.box.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QurekaAdvertiseListItemJsonAdapter(moshi: Moshi) : JsonAdapter<QurekaAdvertiseListItem>() {
    /**
     * Key order here fixes the index selectName returns, which the when branches and mask bits in
     * fromJson rely on; reordering one without the other mixes up fields.
     */
    private val options = JsonReader.Options.of(
        "app_name",
        "app_logo",
        "ad_id",
        "app_rating",
        "app_banner",
        "app_download",
        "banner_image",
        "app_shortDecription",
        "app_AdFormat"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "appName")

    // Cached constructor taking the defaults bit mask
    @Volatile
    private var constructorRef: Constructor<QurekaAdvertiseListItem>? = null

    override fun fromJson(reader: JsonReader): QurekaAdvertiseListItem {
        var appName: String? = null
        var appLogo: String? = null
        var adId: String? = null
        var appRating: String? = null
        var appBanner: String? = null
        var appDownload: String? = null
        var bannerImage: String? = null
        var appShortDecription: String? = null
        var appAdFormat: String? = null
        // Starts with every bit set; reading the key at index i clears bit i, so a bit still set
        // later tells the defaults constructor to use that property's default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the option table are skipped together with their value, so
                    // extra JSON fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    appName = stringAdapter.fromJson(reader)
                    // A key that appears twice is read twice and the later value wins; its bit is
                    // simply cleared again.
                    mask = mask and 1.inv()
                }
                1 -> {
                    appLogo = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    adId = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    appRating = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    appBanner = stringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    appDownload = stringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    bannerImage = stringAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    appShortDecription = stringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                8 -> {
                    appAdFormat = stringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }
            }
        }
        reader.endObject()
        // All nine keys seen leaves bits 0 to 8 cleared, and -1 with those cleared is -512. If
        // only app_name and ad_id arrive, mask is -1 & ~1 & ~4 = -6, so the reflective path runs.
        if (mask == -512) {
            return QurekaAdvertiseListItem(
                appName, appLogo, adId, appRating, appBanner, appDownload,
                bannerImage, appShortDecription, appAdFormat
            )
        }
        // The lookup runs only while the cache is empty; @Volatile makes the stored reference
        // visible to other threads once set.
        val constructor: Constructor<QurekaAdvertiseListItem> = this.constructorRef ?: QurekaAdvertiseListItem::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter that only distinguishes this constructor's
        // signature.
        return constructor.newInstance(
            appName, appLogo, adId, appRating, appBanner, appDownload,
            bannerImage, appShortDecription, appAdFormat, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: QurekaAdvertiseListItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_name")
        stringAdapter.toJson(writer, value.appName)
        writer.name("app_logo")
        stringAdapter.toJson(writer, value.appLogo)
        writer.name("ad_id")
        stringAdapter.toJson(writer, value.adId)
        writer.name("app_rating")
        stringAdapter.toJson(writer, value.appRating)
        writer.name("app_banner")
        stringAdapter.toJson(writer, value.appBanner)
        writer.name("app_download")
        stringAdapter.toJson(writer, value.appDownload)
        writer.name("banner_image")
        stringAdapter.toJson(writer, value.bannerImage)
        writer.name("app_shortDecription")
        stringAdapter.toJson(writer, value.appShortDecription)
        writer.name("app_AdFormat")
        stringAdapter.toJson(writer, value.appAdFormat)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(QurekaAdvertiseListItem)"
    }
}
