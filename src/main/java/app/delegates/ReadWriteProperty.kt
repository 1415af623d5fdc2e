/*
 * Operator contract an object implements to back a Kotlin by-delegated property.
 */
package app.delegates

import kotlin.reflect.KProperty

interface ReadWriteProperty<T, V> {
    operator fun getValue(thisRef: T, property: KProperty<*>): V
    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
