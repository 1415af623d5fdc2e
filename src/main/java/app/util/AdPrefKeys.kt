package app.util

/** Preference keys of the ad layer, one class for every package that imports AdPrefKeys. */
object AdPrefKeys {
    const val FIRST_LAUNCH = "first_launch"
    const val FIRST_SESSION = "first_session"
    const val LAST_OPEN_DATE = "last_open_date"

    @JvmStatic fun responseKey(): String = "response_root"
    @JvmStatic fun storedFlagKey(): String = "load_reward"
    /** Retry counter of one interstitial request. */
    @JvmStatic fun interCountKey(): String = "inter_retry_count"
    @JvmStatic fun adSourceCountKey(): String = "inter_retry_limit"
}
