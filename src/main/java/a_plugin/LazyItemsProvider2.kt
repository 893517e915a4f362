/*
 * Adapts measured grid layout info to the ScrollItemsInfo interface by treating each grid row
 * (vertical) or column (horizontal) as one line. Indices passed in are relative to the first
 * visible line and become absolute through getAbsoluteIndex. Sizes and offsets are read along the
 * main axis through GridItemMetrics. Both lateinit fields must be assigned before use. Most
 * members cast layoutInfo to MeasuredGridLayoutInfo and throw for any other type; only density,
 * getSpanEndIndex and getLastItemIndex tolerate one.
 */
package a_plugin

import kotlin.math.max

class LazyItemsProvider2 : ScrollItemsInfo {
    /**
     * Every getter re-reads this field, so reassigning it switches all later answers to the new
     * layout.
     */
    lateinit var layoutInfo: GridLayoutInfo
    /**
     * Only schedulePrefetch reads this field, and it requires an ItemListProviderImpl.
     */
    lateinit var prefetchScope: ItemListProvider
    override val density: LayoutDirectionHolder? get() = (layoutInfo as? MeasuredGridLayoutInfo)?.density

    override val totalItemCount: Int get() = (layoutInfo as MeasuredGridLayoutInfo).totalItemsCount

    override fun getAbsoluteIndex(i: Int): Int {
        return firstVisibleIndex + i
    }

    /**
     * Takes the first visible item's row in vertical layouts and its column otherwise. first()
     * throws NoSuchElementException when nothing is visible, and so does every method that goes
     * through getAbsoluteIndex.
     */
    override fun getFirstVisibleIndex(): Int {
        val te = (layoutInfo as MeasuredGridLayoutInfo).visibleItemsInfo
        val first = te.first()
        return if ((layoutInfo as MeasuredGridLayoutInfo).orientation == Orientation2.Vertical) {
            (first as MeasuredGridItem).row
        } else {
            (first as MeasuredGridItem).column
        }
    }

    /**
     * The result is the line of whichever item comes last in visibleItemsInfo.
     */
    override fun getLastVisibleIndex(): Int {
        val te = (layoutInfo as MeasuredGridLayoutInfo).visibleItemsInfo
        val last = te.last()
        return if ((layoutInfo as MeasuredGridLayoutInfo).orientation == Orientation2.Vertical) {
            (last as MeasuredGridItem).row
        } else {
            (last as MeasuredGridItem).column
        }
    }

    override fun getVisibleItemCount(): Int {
        // Counts lines inclusively, so first 3 and last 7 give 5.
        return lastVisibleIndex - firstVisibleIndex + 1
    }

    override fun getHasVisibleItems(): Boolean {
        return (layoutInfo as MeasuredGridLayoutInfo).visibleItemsInfo.isNotEmpty()
    }

    /**
     * Measures the distance from the far end of the last visible item (its offset plus size plus
     * mainAxisSpacing) to viewportEndOffset, as an absolute value. For example, size 100, offset
     * 450, spacing 8 and end offset 500 give |558 - 500| = 58.
     */
    override fun getTotalSize(): Int {
        val te = (layoutInfo as MeasuredGridLayoutInfo).visibleItemsInfo
        val last = te.last() as GridItemInfo
        val first = GridItemMetrics.mainAxisOffset(last, (layoutInfo as MeasuredGridLayoutInfo).orientation)
        return Math.abs(
            GridItemMetrics.mainAxisSize(
                last,
                (layoutInfo as MeasuredGridLayoutInfo).orientation,
            ) + first + (layoutInfo as MeasuredGridLayoutInfo).mainAxisSpacing -
                (layoutInfo as MeasuredGridLayoutInfo).viewportEndOffset,
        )
    }

    /**
     * Measures how far the first visible item starts before viewportStartOffset. Offset -30 with
     * start 0 gives 30, while an item starting at or after the start clamps to 0.
     */
    override fun getVisibleSpan(): Int {
        val valueOf =
            (-(layoutInfo as MeasuredGridLayoutInfo).viewportStartOffset).plus(
                GridItemMetrics.mainAxisOffset(
                    (layoutInfo as MeasuredGridLayoutInfo).visibleItemsInfo.first() as GridItemInfo,
                    (layoutInfo as MeasuredGridLayoutInfo).orientation,
                ),
            )
        val coerceAtMost = valueOf.coerceAtMost(0)
        return Math.abs(coerceAtMost)
    }

    /**
     * viewportSize packs two Ints into one Long: vertical layouts take the low 32 bits and
     * horizontal ones the high 32. For example, (100 shl 32) or 200 gives 200 vertically and 100
     * horizontally.
     */
    override fun getViewportSize(): Int {
        val bf = layoutInfo as MeasuredGridLayoutInfo
        val layoutDirection = bf.orientation
        val j = bf.viewportSize()
        return (
            if (layoutDirection ==
                Orientation2.Vertical
            ) {
                j and 0xFFFFFFFFL
            } else {
                j shr 32
            }
            ).toInt()
    }

    /**
     * lineItems(i) yields pairs whose first value is an item index, and the end is that index plus
     * the count minus one. For example, 12 with three items gives 14; an empty line or an
     * unmeasured layout gives -1.
     */
    override fun getSpanEndIndex(i: Int): Int {
        val bf = layoutInfo as? MeasuredGridLayoutInfo ?: return -1
        val ih = bf.lineItems.invoke(i) as List<*>
        return if (ih.isEmpty()) {
            -1
        } else {
            ((ih.first() as Pair<*, *>).first as Number).toInt() + ih.size - 1
        }
    }

    /**
     * Looks up the line that holds the last item; the result is -1 when there are no items or
     * layoutInfo is not measured.
     */
    override fun getLastItemIndex(): Int {
        val bf = layoutInfo as? MeasuredGridLayoutInfo ?: return -1
        return if (totalItemCount == 0) {
            -1
        } else {
            (bf.lineOfItem.invoke(totalItemCount - 1) as Number).toInt()
        }
    }

    /**
     * Collects the visible items on the relative line i and returns the largest main-axis size
     * among them, or 0 when none lie on that line.
     */
    override fun getItemSize(i: Int): Int {
        val absoluteIndex = getAbsoluteIndex(i)
        val te = (layoutInfo as MeasuredGridLayoutInfo).visibleItemsInfo
        val visibleItems = ArrayList<Any?>(te.size)
        for (e in te) {
            val te =
                if ((layoutInfo as MeasuredGridLayoutInfo).orientation == Orientation2.Vertical) {
                    (e as MeasuredGridItem).row
                } else {
                    (e as MeasuredGridItem).column
                }
            if (te == absoluteIndex) {
                visibleItems.add(e)
            }
        }
        var sizeI = 0
        val size = visibleItems.size
        for (i2 in 0..<size) {
            val lw =
                GridItemMetrics.mainAxisSize(
                    visibleItems[i2] as GridItemInfo,
                    (layoutInfo as MeasuredGridLayoutInfo).orientation,
                )
            sizeI = max(lw, sizeI)
        }
        return sizeI
    }

    /**
     * Returns the key of the first visible item on line i. It falls back to ValueHolder7.DEFAULT
     * when the line has no visible item or that item's key is null.
     */
    override fun getItemKeyAt(index: Int): Any? {
        val absoluteIndex = getAbsoluteIndex(index)
        val te = (layoutInfo as MeasuredGridLayoutInfo).visibleItemsInfo
        val visibleItems = ArrayList<Any?>(te.size)
        for (next in te) {
            val te =
                if ((layoutInfo as MeasuredGridLayoutInfo).orientation == Orientation2.Vertical) {
                    (next as MeasuredGridItem).row
                } else {
                    (next as MeasuredGridItem).column
                }
            if (te == absoluteIndex) {
                visibleItems.add(next)
            }
        }
        val teNullable = visibleItems.firstOrNull()
        if (teNullable != null) {
            val key = (teNullable as MeasuredGridItem).key
            if (key != null) {
                return key
            }
        }
        return ValueHolder7.DEFAULT
    }

    /**
     * Wraps function and i in a MultiCaseFunction and hands it to buildItems; a prefetchScope of
     * any other type throws ClassCastException.
     */
    override fun schedulePrefetch(i: Int, function: Function2<*, *, *>): List<*> {
        val scope = prefetchScope
        return (scope as ItemListProviderImpl).buildItems(i, MultiCaseFunction(function, i, 1))
    }
}
