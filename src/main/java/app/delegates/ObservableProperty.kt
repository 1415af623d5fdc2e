/*
 * Base delegate holding one value. setValue asks beforeChange first; on false it leaves the value
 * unchanged and skips afterChange. Otherwise it stores the new value, then calls afterChange with
 * the old and new values.
 */
package app.delegates

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {
    private var value = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value

        if (!beforeChange(property, oldValue, value)) return

        this.value = value

        afterChange(property, oldValue, value)
    }

    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true

    protected open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) = Unit
}
