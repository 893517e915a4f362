/*
 * Answers VisibleItemsScope queries from layoutInfo, cast to ListMeasureResult, and forwards
 * prefetch requests to prefetchScope, cast to ListPrefetchScope. Both lateinit fields must be set
 * before any call, or access throws UninitializedPropertyAccessException. Every cast throws
 * ClassCastException for another implementation, except in getDensity. Methods using first() or
 * last() throw NoSuchElementException when no items are visible, so callers check hasVisibleItems
 * first.
 */
package a_plugin

import kotlin.jvm.functions.Function2

public class LazyListMeasureAdapter : VisibleItemsScope {
    lateinit var layoutInfo: ListLayoutInfo

    lateinit var prefetchScope: PrefetchScope

    override fun hasVisibleItems(): Boolean {
        val list = (layoutInfo as ListMeasureResult).visibleItems
        return list.isEmpty().not()
    }

    override fun startOverflow(): Int {
        val firstVisibleItem = (layoutInfo as ListMeasureResult).visibleItems.first() as MeasuredListItem
        // An item starting 30 before viewportStart gives -30, which is clamped to at most 0 and
        // negated to 30; an item starting inside the viewport gives 0.
        val i = firstVisibleItem.offset - (layoutInfo as ListMeasureResult).viewportStart
        val i10 = i.coerceAtMost(0)
        return Math.abs(i10)
    }

    override fun visibleItemSize(index: Int): Int {
        val i2 = (layoutInfo as ListMeasureResult).visibleItems.get(index) as MeasuredListItem
        val i = i2.size
        return i
    }

    override fun schedulePrefetch(index: Int, onPrefetched: Function2<Any, Any, Unit>): List<*> {
        // Wraps onPrefetched in PrefetchCallbackAdapter with kind 0 and returns the one scheduled
        // handle as a one-element list.
        val listOf = listOf((prefetchScope as ListPrefetchScope).schedulePrefetch(index, PrefetchCallbackAdapter(0, onPrefetched)))
        return listOf
    }

    override fun viewportSize(): Int {
        // Delegates to LayoutInfoMetrics, which takes layoutInfo without the ListMeasureResult
        // cast.
        val i2 = LayoutInfoMetrics.mainAxisViewportSize(layoutInfo)
        return i2
    }

    override fun firstVisibleIndex(): Int {
        val i = (layoutInfo as ListMeasureResult).visibleItems.first() as MeasuredListItem
        val i2 = i.index
        return i2
    }

    override fun endOverflow(): Int {
        val lastVisibleItem = (layoutInfo as ListMeasureResult).visibleItems.last() as MeasuredListItem
        val i = lastVisibleItem.offset
        // Offset 900, size 200, endPadding 0 and viewportEnd 1000 give 100; an item ending 100
        // short of viewportEnd gives 0.
        val i10 = i + lastVisibleItem.size + (layoutInfo as ListMeasureResult).endPadding - (layoutInfo as ListMeasureResult).viewportEnd
        val i11 = i10.coerceAtLeast(0)
        return i11
    }

    override fun getDensity(): LayoutDensity? {
        val info = layoutInfo
        // Returns null instead of throwing when layoutInfo is not a ListMeasureResult.
        val result = if (info is ListMeasureResult) info else null
        return result?.density
    }

    override fun itemCount(): Int {
        val n = (layoutInfo as ListMeasureResult).itemCount
        return n
    }

    override fun visibleItemIndex(index: Int): Int {
        val i3 = (layoutInfo as ListMeasureResult).visibleItems.get(index) as MeasuredListItem
        val i = i3.index
        return i
    }

    override fun visibleItemCount(): Int {
        val size = (layoutInfo as ListMeasureResult).visibleItems.size
        return size
    }

    override fun lineIndexOf(index: Int): Int {
        val i2 = index
        return i2
    }

    override fun lastVisibleIndex(): Int {
        val i = (layoutInfo as ListMeasureResult).visibleItems.last() as MeasuredListItem
        val i2 = i.index
        return i2
    }

    override fun lastItemIndex(): Int {
        val h = itemCount()
        val i = -1
        // An empty list gives -1; 5 items give 4.
        if (h == 0) {
            return i
        }
        val result = itemCount() - 1
        return result
    }

    override fun visibleItemKey(index: Int): Any {
        val i = (layoutInfo as ListMeasureResult).visibleItems.get(index) as MeasuredListItem
        val l = i.key
        return l
    }
}
