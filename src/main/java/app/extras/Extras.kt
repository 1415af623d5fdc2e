/*
 * Editable BaseExtras seeded with another instance's entries; putExtra adds or overwrites a typed
 * key.
 */
package app.extras

import app.extras.BaseExtras.ExtraKey

class Extras(initialExtras: BaseExtras) : BaseExtras() {
    init {
        extras.putAll(initialExtras.extras)
    }

    fun <T> putExtra(key: ExtraKey<T>, extra: T) {
        extras[key] = extra
    }
}
