/*
 * Holds filter options, an optional rect and a change callback, and increments a shared instance
 * counter on each construction.
 */
package a_plugin

data class FilterState(
    val items: List<FilterOption> = emptyList(),
    val filter: OffsetRect? = null,
    val onChange: ((String) -> Unit)?
) {
    init {
        // This also runs for copy() calls, since copy builds a new instance through the
        // constructor.
        InstanceCounter.count.addAndGet(1)
    }

    // The callback is compared by identity.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FilterState) {
            return false
        }
        // Equal items and rect are not enough here: a different lambda instance makes the two
        // states unequal.
        return items == other.items && filter == other.filter && onChange === other.onChange
    }

    companion object
}
