package a_plugin

import java.util.Locale

class CaseInsensitiveNameComparator : Comparator<Any> {

    /**
     * Compares its two arguments for order.  Returns a negative integer,
     * zero, or a positive integer as the first argument is less than, equal
     * to, or greater than the second.
     *
     */
    override fun compare(o1: Any, o2: Any): Int {
        // Both arguments must be CollectionListViewModel. Lowercasing with Locale.ROOT gives the
        // same order under every device locale.
        val aName = (o1 as CollectionListViewModel).sortTitle.lowercase(Locale.ROOT)
        val bName = (o2 as CollectionListViewModel).sortTitle.lowercase(Locale.ROOT)
        return compareValues(aName, bName)
    }
}
