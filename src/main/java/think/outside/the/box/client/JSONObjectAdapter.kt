/*
 * Moshi adapter that converts between JSON and org.json JSONObject values.
 */
package think.outside.the.box.client

import app.util.Logger
import org.json.JSONException
import org.json.JSONObject
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

object JSONObjectAdapter {

    @FromJson
    fun fromJson(reader: JsonReader): JSONObject? =
        try {
            // readJsonValue gives back a Map, List, String, number, Boolean or null.
            val value = reader.readJsonValue()
            if (value == null) {
                JSONObject()
            } else {
                // A value that is not a map yields null.
                (value as? Map<*, *>)?.let {
                    try {
                        // Converts the map's entries into JSONObject fields; if that throws a
                        // JSONException, the result is an empty object.
                        JSONObject(it)
                    } catch (e: JSONException) {
                        JSONObject()
                    }
                }
            }
        } catch (e: Exception) {
            // Any other read failure is logged and yields an empty object.
            Logger.error(e)
            JSONObject()
        }


    @ToJson
    fun toJson(writer: JsonWriter, jsonObject: JSONObject?) {
        // A null object is written as JSON null.
        jsonObject?.let {
            // The object's text goes into a UTF-8 buffer, and Moshi's value(BufferedSource) writes
            // that source as raw JSON. The output is therefore a nested object, not a quoted
            // string.
            val ansString = okio.Buffer().writeUtf8(it.toString())
            writer.value(ansString)
        } ?: writer.nullValue()
    }
}
