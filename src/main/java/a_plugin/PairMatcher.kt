package a_plugin

/**
 * Matches a pair of values against [first] and [second].
 */
interface PairMatcher {
    /**
     * Order matters: swapped arguments match only when first equals second.
     */
    fun matches(
        identifier1: Any?,
        identifier2: Any?
    ): Boolean = identifier1 == first && identifier2 == second

    val first: Any?

    val second: Any?
}
