/*
 * Models a top-level response with a message, a status flag, extra data as an org.json object,
 * placement and app settings objects, and three item lists, all optional and defaulting to null.
 */
package think.outside.the.box.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.json.JSONObject

/**
 * Each property is matched by the exact JSON name in its Json annotation, such as MSG for mSG.
 */
@JsonClass(generateAdapter = true)
data class ResponseRoot(

		@Json(name="MSG")
	val mSG: String? = null,

		@Json(name="EXTRA_DATA")
	val eXTRADATA: JSONObject? = null,

		@Json(name="STATUS")
	val sTATUS: Boolean? = null,

		@Json(name="PLACEMENT")
	val pLACEMENT: PLACEMENT? = null,

		@Json(name="Advertise_List")
	val advertiseList: List<AdvertiseListItem>? = null,

		@Json(name="MORE_APP_SPLASH")
	val mOREAPPSPLASH: List<MOREAPPSPLASHItem>? = null,

		@Json(name="APP_SETTINGS")
	val aPPSETTINGS: APPSETTINGS? = null,

		@Json(name="MORE_APP_EXIT")
	val mOREAPPEXIT: List<MOREAPPEXITItem>? = null
)
