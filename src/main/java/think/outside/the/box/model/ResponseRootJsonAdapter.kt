/*
 * Converts between a JSON object and ResponseRoot using Moshi, with one delegate adapter per
 * property. fromJson matches each key to an index in the options table, decodes the value with
 * that property's adapter and clears the matching bit in a presence mask. Once the object is read,
 * the mask decides how ResponseRoot is built: through the primary constructor, or through a
 * defaults-aware constructor found by reflection and cached. toJson writes all eight keys in a
 * fixed order.
 */
package think.outside.the.box.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.json.JSONObject
import java.lang.reflect.Constructor

class ResponseRootJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseRoot>() {
  /**
   * The position of each name here is the index that selectName returns, so this order must stay
   * in step with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("MSG",
      "EXTRA_DATA",
      "STATUS",
      "PLACEMENT",
      "Advertise_List",
      "MORE_APP_SPLASH",
      "APP_SETTINGS",
      "MORE_APP_EXIT")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "mSG")

  private val jsonObjectAdapter: JsonAdapter<JSONObject?> =
      moshi.adapter(JSONObject::class.java, emptySet(), "eXTRADATA")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "sTATUS")

  private val pLACEMENTAdapter: JsonAdapter<PLACEMENT?> =
      moshi.adapter(PLACEMENT::class.java, emptySet(), "pLACEMENT")

  private val nullableListOfAdvertiseListItemAdapter: JsonAdapter<List<AdvertiseListItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdvertiseListItem::class.java),
      emptySet(), "advertiseList")

  private val nullableListOfMOREAPPSPLASHItemAdapter: JsonAdapter<List<MOREAPPSPLASHItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MOREAPPSPLASHItem::class.java),
      emptySet(), "mOREAPPSPLASH")

  private val nullableAPPSETTINGSAdapter: JsonAdapter<APPSETTINGS?> =
      moshi.adapter(APPSETTINGS::class.java, emptySet(), "aPPSETTINGS")

  private val nullableListOfMOREAPPEXITItemAdapter: JsonAdapter<List<MOREAPPEXITItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MOREAPPEXITItem::class.java),
      emptySet(), "mOREAPPEXIT")

  @Volatile
  private var constructorRef: Constructor<ResponseRoot>? = null


  override fun fromJson(reader: JsonReader): ResponseRoot? {
    var mSG: String? = null
    var eXTRADATA: JSONObject? = null
    var sTATUS: Boolean? = null
    var pLACEMENT: PLACEMENT? = null
    var advertiseList: List<AdvertiseListItem>? = null
    var mOREAPPSPLASH: List<MOREAPPSPLASHItem>? = null
    var aPPSETTINGS: APPSETTINGS? = null
    var mOREAPPEXIT: List<MOREAPPEXITItem>? = null
    // Starts with every bit set. Bit i stands for option i and is cleared when that key is read,
    // whatever value it holds, so a present null still clears its bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns -1 for any key that is not in options.
      when (reader.selectName(options)) {
        0 -> {
          mSG = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          eXTRADATA = jsonObjectAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          sTATUS = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          pLACEMENT = pLACEMENTAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          advertiseList = nullableListOfAdvertiseListItemAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          mOREAPPSPLASH = nullableListOfMOREAPPSPLASHItemAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          aPPSETTINGS = nullableAPPSETTINGSAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          mOREAPPEXIT = nullableListOfMOREAPPEXITItemAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skips the unknown key's whole value, nested objects included, so the loop resumes at
          // the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, which leaves the reader positioned after this object.
    reader.endObject()
    // All eight properties were read: use the primary constructor.
    if (mask0 == 0xffffff00.toInt()) {
      return ResponseRoot(
        mSG = mSG,
        eXTRADATA = eXTRADATA,
        sTATUS = sTATUS,
        pLACEMENT = pLACEMENT,
        advertiseList = advertiseList,
        mOREAPPSPLASH = mOREAPPSPLASH,
        aPPSETTINGS = aPPSETTINGS,
        mOREAPPEXIT = mOREAPPEXIT
      )
    } else {
      // Reaches Kotlin's synthetic default-argument constructor: the eight properties, then an Int
      // mask and a DefaultConstructorMarker. A set mask bit makes that parameter take its declared
      // default. For example, with only MSG and STATUS present the mask is -1 and not 1 and not 4,
      // which is 0xFFFFFFFA, so the other six take their defaults.
      val localConstructor: Constructor<ResponseRoot>? = this.constructorRef ?:
          ResponseRoot::class.java.getDeclaredConstructor(String::class.java, JSONObject::class.java,
          Boolean::class.javaObjectType, PLACEMENT::class.java, List::class.java, List::class.java,
          APPSETTINGS::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The trailing null fills the marker parameter.
      return localConstructor!!.newInstance(
          mSG,
          eXTRADATA,
          sTATUS,
          pLACEMENT,
          advertiseList,
          mOREAPPSPLASH,
          aPPSETTINGS,
          mOREAPPEXIT,
          mask0,
          null
      )
    }
  }

  /**
   * Has no null handling of its own, so a null ResponseRoot needs nullSafe() around this adapter.
   */
  override fun toJson(writer: JsonWriter, value_: ResponseRoot?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property's key is written, even when its value is null. Whether a null value appears
    // in the output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("MSG")
    stringAdapter.toJson(writer, value_.mSG)
    writer.name("EXTRA_DATA")
    jsonObjectAdapter.toJson(writer, value_.eXTRADATA)
    writer.name("STATUS")
    booleanAdapter.toJson(writer, value_.sTATUS)
    writer.name("PLACEMENT")
    pLACEMENTAdapter.toJson(writer, value_.pLACEMENT)
    writer.name("Advertise_List")
    nullableListOfAdvertiseListItemAdapter.toJson(writer, value_.advertiseList)
    writer.name("MORE_APP_SPLASH")
    nullableListOfMOREAPPSPLASHItemAdapter.toJson(writer, value_.mOREAPPSPLASH)
    writer.name("APP_SETTINGS")
    nullableAPPSETTINGSAdapter.toJson(writer, value_.aPPSETTINGS)
    writer.name("MORE_APP_EXIT")
    nullableListOfMOREAPPEXITItemAdapter.toJson(writer, value_.mOREAPPEXIT)
    writer.endObject()
  }

  /**
   * The capacity of 34 equals the length of "GeneratedJsonAdapter(ResponseRoot)": 21 + 12 + 1
   * characters.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ResponseRoot").append(')')
    }
}
