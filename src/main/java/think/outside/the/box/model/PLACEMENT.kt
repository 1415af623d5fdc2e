package think.outside.the.box.model

import com.squareup.moshi.Json

/** The ad-unit ids sent by the settings server: one block per network. */
data class PLACEMENT(
    @Json(name = "Admob1")
    val admob1: Admob1? = null,

    @Json(name = "Unity1")
    val unity1: Admob1? = null
)
