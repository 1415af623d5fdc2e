package think.outside.the.box.client

import logging.Logger
import org.json.JSONException
import org.json.JSONObject
import xe.f_2
import xe.m_2
import xe.r_2
import xe.x_2

object JSONObjectAdapter {

    @f_2
    fun fromJson(reader: m_2): JSONObject? =
        try {
            val value = reader.G0()
            // A null value gives an empty object, not null.
            if (value == null) {
                JSONObject()
            } else {
                // A value that is not a map yields null.
                (value as? Map<*, *>)?.let {
                    try {
                        // Conversion failures and reader exceptions both fall back to an empty
                        // JSONObject.
                        JSONObject(it)
                    } catch (e: JSONException) {
                        JSONObject()
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
            JSONObject()
        }


    @x_2
    fun toJson(writer: r_2, jsonObject: JSONObject?) {
        // A null object writes nothing.
        jsonObject?.let {
            val ansString = ck.f_2().X(it.toString())
            writer.G0(ansString)
        }
    }
}
