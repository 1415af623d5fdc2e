/*
 * Reads and writes MOREAPPEXITItem as a JSON object with five string keys, following the same
 * scheme as the advertise item adapter. fromJson matches keys against a name table and records
 * each seen key by clearing a mask bit. It builds the item directly when all five keys appeared,
 * or through the reflective default-argument constructor otherwise. toJson writes the five keys in
 * table order and rejects a null item.
 */
package think.outside.the.box.model

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class MOREAPPEXITItemJsonAdapter(moshi: Moshi) : JsonAdapter<MOREAPPEXITItem>() {
    /**
     * The index of each name here must match the when branch that stores it in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app_name", "app_logo", "app_status", "app_packageName", "app_id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "appName")

    /**
     * Filled on the first read that lacks a key and reused afterwards; racing first calls store
     * the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MOREAPPEXITItem>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(MOREAPPEXITItem)"
    }

    override fun fromJson(reader: JsonReader): MOREAPPEXITItem {
        // Bits 0 to 4 stand for the five fields, and a bit left set tells the default-argument
        // constructor to use that parameter's default.
        var localMask0 = -1
        var appName: String? = null
        var appLogo: String? = null
        var appStatus: String? = null
        var appPackageName: String? = null
        var appId: String? = null
        return try {
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    -1 -> {
                        // Unknown keys and their values are skipped rather than rejected.
                        reader.skipName()
                        reader.skipValue()
                    }
                    0 -> {
                        appName = stringAdapter.fromJson(reader)
                        localMask0 = localMask0.and(1.inv())
                    }
                    1 -> {
                        appLogo = stringAdapter.fromJson(reader)
                        localMask0 = localMask0.and(2.inv())
                    }
                    2 -> {
                        appStatus = stringAdapter.fromJson(reader)
                        localMask0 = localMask0.and(4.inv())
                    }
                    3 -> {
                        appPackageName = stringAdapter.fromJson(reader)
                        localMask0 = localMask0.and(8.inv())
                    }
                    4 -> {
                        appId = stringAdapter.fromJson(reader)
                        localMask0 = localMask0.and(16.inv())
                    }
                }
            }
            reader.endObject()
            // -1 with bits 0 to 4 cleared is -32, so only an object carrying all five keys takes
            // this path. An object with only app_name and app_id leaves the mask at -18, which is
            // -1 minus 1 minus 16, so appLogo, appStatus and appPackageName fall back to null.
            if (localMask0 == -32) {
                return MOREAPPEXITItem(
                    appName = appName,
                    appLogo = appLogo,
                    appStatus = appStatus,
                    appPackageName = appPackageName,
                    appId = appId
                )
            } else {
                val localConstructorRef = constructorRef
                return if (localConstructorRef == null) {
                    // The parameters are the five strings, the int mask and the marker type,
                    // matching Kotlin's default-argument constructor, and the marker argument is
                    // passed as null.
                    val newConstructor = MOREAPPEXITItem::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    constructorRef = newConstructor
                    newConstructor.newInstance(appName, appLogo, appStatus, appPackageName, appId, localMask0, null)
                } else {
                    localConstructorRef.newInstance(appName, appLogo, appStatus, appPackageName, appId, localMask0, null)
                }
            }
        } catch (t: Throwable) {
            throw t
        }
    }

    override fun toJson(writer: JsonWriter, value_: MOREAPPEXITItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_name")
        stringAdapter.toJson(writer, value_.appName)
        writer.name("app_logo")
        stringAdapter.toJson(writer, value_.appLogo)
        writer.name("app_status")
        stringAdapter.toJson(writer, value_.appStatus)
        writer.name("app_packageName")
        stringAdapter.toJson(writer, value_.appPackageName)
        writer.name("app_id")
        stringAdapter.toJson(writer, value_.appId)
        writer.endObject()
    }

}
