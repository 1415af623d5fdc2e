/*
 * Converts QurekaResponse to and from JSON, delegating the Advertise_List array to a Moshi list
 * adapter built for QurekaAdvertiseListItem elements. fromJson tracks in a one-bit mask whether
 * that key appeared and picks the plain or the reflective defaults constructor accordingly.
 */
package think.outside.the.box.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QurekaResponseJsonAdapter(moshi: Moshi) : JsonAdapter<QurekaResponse>() {
    private val options = JsonReader.Options.of("Advertise_List")
    /**
     * The list adapter is obtained from moshi once per adapter instance and reused for every read
     * and write.
     */
    private val advertiseListAdapter: JsonAdapter<List<QurekaAdvertiseListItem>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, QurekaAdvertiseListItem::class.java),
        emptySet(),
        "advertiseList"
    )

    // Cached constructor taking the defaults bit mask
    @Volatile
    private var constructorRef: Constructor<QurekaResponse>? = null

    override fun fromJson(reader: JsonReader): QurekaResponse {
        var advertiseList: List<QurekaAdvertiseListItem>? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    advertiseList = advertiseListAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so Advertise_List was present, even with a JSON null value;
        // if it was absent, mask stays -1 and the defaults constructor leaves advertiseList at its
        // null default.
        if (mask == -2) {
            return QurekaResponse(advertiseList)
        }
        val constructor: Constructor<QurekaResponse> = this.constructorRef ?: QurekaResponse::class.java.getDeclaredConstructor(
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Passes advertiseList, still null on this path, then the mask and a null marker argument.
        return constructor.newInstance(advertiseList, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: QurekaResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Advertise_List")
        advertiseListAdapter.toJson(writer, value.advertiseList)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(QurekaResponse)"
}
