package a_plugin

/** A count of notification center items, and whether it could be counted. */
data class CountResult(val isCounted: Boolean, val count: Int)

object CountResults {
    /** The count for the badges: none when it could not be counted. */
    fun toCount(result: CountResult): Int = if (result.isCounted) result.count else 0
}
