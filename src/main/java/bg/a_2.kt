/*
 * Routes contains and remove for map-entry elements to the abstract members i and n, which
 * subclasses implement.
 */
package bg

import ag.f_2

internal abstract class a_2<E : Map.Entry<K, V>, out K, out V> : f_2<E>() {

	abstract fun i(element: Map.Entry<@UnsafeVariance K, @UnsafeVariance V>): Boolean

	abstract fun n(element: Map.Entry<*, *>): Boolean

	final override operator fun contains(element: E): Boolean = i(element)
	final override fun remove(element: E): Boolean = n(element)

}
