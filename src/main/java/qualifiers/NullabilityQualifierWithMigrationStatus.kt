/*
 * Pairs a nullability qualifier with a warning-only flag that is false by default.
 */
package qualifiers

internal data class NullabilityQualifierWithMigrationStatus(val qualifier: Nullability, val isForWarningOnly: Boolean = false)
