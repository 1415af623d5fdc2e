/*
 * Holds default nullability and type qualifiers; DEFAULT carries no qualifiers, non-strict
 * nullability and isForWarningOnly false.
 */
package qualifiers

internal class JavaDefaultQualifiers(
    val globalQualifier: Nullability?,
    val defaultTypeQualifier: TypeAnnotations?,
    val isNullabilityStrict: Boolean,
    val isForWarningOnly: Boolean = false
) {
    companion object {
        val DEFAULT = JavaDefaultQualifiers(
            globalQualifier = null, defaultTypeQualifier = null, isNullabilityStrict = false
        )
    }
}
