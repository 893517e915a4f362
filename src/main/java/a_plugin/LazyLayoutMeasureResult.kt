/*
 * Wraps a lazy layout's measure result, delegating MeasureResult to it, and can shift an already
 * measured layout by a scroll offset without measuring again. withScrollOffset first asks
 * predictPlacement whether every item can take the offset and for the shifted sizes. It then moves
 * each item, and optionally its placeables, along its own axis, and builds a new result that
 * shares the same items list.
 */
package a_plugin

/**
 * The result of measuring in a lazy layout.
 */
internal class LazyLayoutMeasureResult(
    val indices: IntArray,
    val sizes: IntArray,
    val spacing: Float,
    private val measureResult: MeasureResult,
    val mainAxisPadding: Float,
    val scrollable: Boolean,
    val vertical: Boolean,
    override val isPlaceholder: Boolean,
    val itemProvider: LazyItemProvider,
    val layoutInfo: LazyLayoutInfo,
    val density: LayoutDirectionHolder,
    val firstVisibleIndex: Int,
    val items: MutableList<MeasuredItem>,
    override val size: Long,
    val firstIndexOffset: Int,
    val lastIndexOffset: Int,
    val beforeContentPadding: Int,
    val afterContentPadding: Int,
    val totalItemCount: Int,
    val layoutScope: LayoutScope,
) : MeasuredLazyLayout, MeasureResult by measureResult {

    override val orientation: Orientation =
        if (vertical) Orientation.Vertical else Orientation.Horizontal

    override fun placeChildren() = measureResult.placeChildren()

    /**
     * Applies the offset to every measured item and returns a result with the shifted sizes.
     * Returns null when the offset can't be applied this way.
     */
    fun withScrollOffset(offset: Int, updateItemPlacables: Boolean): LazyLayoutMeasureResult? {
        if (isPlaceholder) return null
        if (items.isEmpty()) return null
        if (indices.isEmpty()) return null
        if (sizes.isEmpty()) return null
        // The check runs before any item is moved, so a null return leaves every item untouched;
        // past it, the items of this result are changed in place.
        val newOffset = predictPlacement(offset) ?: return null

        for (i in items.indices) {
            val item = items[i]
            val vertical = item.isVertical
            if (!item.placeholder) {
                val newPosition = item.position.let {
                    // A vertical item moves on y, a horizontal one on x; e.g. offset 5 moves a
                    // vertical item at (0, 40) to (0, 45).
                    IntOffset(
                        if (vertical) it.x else it.x + offset,
                        if (vertical) it.y + offset else it.y
                    )
                }
                item.position = newPosition

                // update placeables positions too, if needed
                if (updateItemPlacables) {
                    for (pi in 0 until item.placeables.size) {
                        // Placeables the provider doesn't return for an index are skipped.
                        item.itemProvider.getPlaceable(pi, item.key)?.apply {
                            val newPlacableOffset = this.offset.let {
                                IntOffset(
                                    if (vertical) it.x else it.x + offset,
                                    if (vertical) it.y + offset else it.y
                                )
                            }
                            this.offset = newPlacableOffset
                        }
                    }
                }
            }
        }
        // The copy keeps every field except sizes, spacing and scrollable; scrollable turns true
        // on any positive offset.
        return LazyLayoutMeasureResult(
            totalItemCount = totalItemCount,
            firstVisibleIndex = firstVisibleIndex,
            itemProvider = itemProvider,
            items = items,
            density = density,
            size = size,
            firstIndexOffset = firstIndexOffset,
            lastIndexOffset = lastIndexOffset,
            beforeContentPadding = beforeContentPadding,
            afterContentPadding = afterContentPadding,
            spacing = offset.toFloat(),
            mainAxisPadding = mainAxisPadding,
            measureResult = measureResult,
            indices = indices,
            sizes = newOffset,
            vertical = vertical,
            layoutInfo = layoutInfo,
            scrollable = scrollable || offset > 0,
            isPlaceholder = isPlaceholder,
            layoutScope = layoutScope,
        )
    }

    /**
     * Checks that the offset can be applied to every item and returns the sizes shifted by it,
     * or null if it can't be applied.
     */
    private fun predictPlacement(primary: Int): IntArray? {
        // Items whose end reaches this line, the last index offset minus the after-content
        // padding, count as end items.
        val bottom = lastIndexOffset - afterContentPadding
        for (i in items.indices) {
            val item = items[i]
            val before = item.offset()
            val last = before + item.size()
            // E.g. before 5 with offset -10 gives -5, so the item would cross zero and null is
            // returned.
            if (item.placeholder || (before <= 0) != (before + primary <= 0)) {
                return null // Placeholder item, or the offset would change sign
            }

            val first = before <= firstIndexOffset
            val end = last >= bottom
            // A first item is rejected when the offset would reach its distance to the first index
            // offset. E.g. with firstIndexOffset 10, before 4 and offset 7, 10 - 4 = 6 <= 7 gives
            // null, while offset 3 passes.
            if (first && (if (primary < 0) last - firstIndexOffset <= -primary else firstIndexOffset - before <= primary) ||
                end && (if (primary < 0) last - lastIndexOffset <= -primary else lastIndexOffset - before <= primary)
            ) {
                return null
            }
        }
        // Every size is reduced by the offset, e.g. sizes [100, 80] with offset 3 give [97, 77].
        return IntArray(sizes.size) { sizes[it] - primary }
    }
}
