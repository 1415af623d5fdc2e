/*
 * Holds an optional qualifier and a per-parameter qualifier list that is empty by default.
 */
package qualifiers

internal class TypeEnhancementInfo constructor(
    val qualifier: TypeQualifier? = null,
    val parametersInfo: List<TypeQualifier> = emptyList()
)
