/*
 * Wraps the Advertise_List JSON array as an optional list of advertise items, null when absent.
 */
package think.outside.the.box.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QurekaResponse(
	@Json(name = "Advertise_List")
	val advertiseList: List<QurekaAdvertiseListItem>? = null
)
