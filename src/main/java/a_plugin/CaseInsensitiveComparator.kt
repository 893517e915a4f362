/*
 * Orders CollectionListViewModel objects by sortTitle lowercased with Locale.ROOT, so "b" and "B"
 * compare equal; other types throw ClassCastException.
 */
package a_plugin

import java.util.Comparator
import java.util.Locale
import kotlin.comparisons.compareValues

class CaseInsensitiveComparator : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int {
        return compareValues((o1 as CollectionListViewModel).sortTitle.lowercase(Locale.ROOT), (o2 as CollectionListViewModel).sortTitle.lowercase(Locale.ROOT))
    }
}
