/*
 * Four ad sources, with a lenient parser for stored names.
 */
package think.outside.the.box.util

/** Where an ad format is served from, as named by the stored settings. */
enum class ADSOURCES {
    ADMOB, UNITY, CUSTOM, QUREKA;

    companion object {
        /** A name from the settings; anything unknown or missing is ADMOB. */
        fun of(name: String?): ADSOURCES =
            values().firstOrNull { it.name.equals(name?.trim(), ignoreCase = true) } ?: ADMOB
    }
}
