/*
 * Drives list prefetching from scroll deltas. Each scroll pass picks the item just past the
 * visible edge in the scroll direction and schedules it. Layout updates cancel a request that no
 * longer points at the next item, or restart prefetching when the item count changes. The fields
 * carry state between these callbacks: the active handle, its index and direction, the last delta
 * and the last item count. onStateChanged can only reschedule after onSizeChanged has recorded a
 * nonzero delta.
 */
package a_plugin

class PageScrollTracker(val pagesToSkip: Int = 2) : RowEventListener {

    var prefetchHandle: PrefetchRequestHandle? = null
    var prefetchingForward = false
    var previousPassDelta = 0f
    /**
     * -1 means no prefetch is outstanding, and onStateChanged then skips its staleness check.
     */
    var prefetchIndex = -1
    /**
     * Stays -1 until the first onStateChanged, so the first layout never counts as an item-count
     * change.
     */
    var prevItemCount = -1

    override fun onRowChanged(row: PrefetchRequester, position: Int) {
        val h = row as LazyLayoutPrefetcher.PrefetchHandle
        // A handle index of -1 falls back to pagesToSkip. With the default 2 and position 10,
        // positions 10 and 11 are prefetched.
        val count = if (h.index == -1) pagesToSkip else h.index
        for (i in 0 until count) {
            h.prefetchAt(position + i)
        }
    }

    // Cancel the current prefetch request when scrolling direction changes partway through.
    override fun onSizeChanged(state: PrefetchScope, size: Float, layoutInfo: LayoutInfo) {
        val l = layoutInfo as ListLayoutInfo
        if (l.visibleItems.isNotEmpty()) {
            // A negative delta means scrolling forward, toward higher indices.
            val isForward = size < 0f
            val nextIndex = findNextPageIndex(layoutInfo, isForward)
            // At the ends of the list the next index is -1 or totalItemsCount, and this range
            // check drops it.
            if (nextIndex in 0 ..< l.totalItemsCount) {
                if (nextIndex != prefetchIndex) {
                    // A change of direction cancels the outstanding request before the new one
                    // replaces it.
                    if (prefetchingForward != isForward) {
                        prefetchIndex = -1
                        prefetchHandle?.cancel()
                        prefetchHandle = null
                    }
                    prefetchingForward = isForward
                    prefetchIndex = nextIndex
                    prefetchHandle = state.schedulePrefetch(nextIndex, null)
                }
                if (isForward) {
                    val last = l.visibleItems.last() as ListItemInfo
                    // The left side is how far the last item, plus spacing, still reaches past the
                    // viewport end. A scroll larger than that brings the next item into view this
                    // pass. For example, offset 900, size 200, spacing 10 and viewport end 1000
                    // give 110, which a delta of -150 exceeds.
                    if (last.offset + last.size + l.itemSpacing - l.viewportEndOffset < -size) {
                        prefetchHandle?.prioritize()
                    }
                } else {
                    val first = l.visibleItems.first() as ListItemInfo
                    // The same test backward: how far the first item starts before the viewport
                    // start, compared with the positive delta.
                    if (l.viewportStartOffset - first.offset < size) {
                        prefetchHandle?.prioritize()
                    }
                }
            }
        }
        // Recorded even when nothing is visible, so onStateChanged can reuse the last direction.
        previousPassDelta = size
    }

    // If we just loaded more items, resume prefetching
    override fun onStateChanged(state: PrefetchScope, newInfo: ListLayoutInfo) {
        val visibleItems = newInfo.visibleItems
        if (prefetchIndex != -1 && visibleItems.isNotEmpty()) {
            val nextIndex = findNextPageIndex(newInfo, prefetchingForward)
            // The visible window moved, so the pending index is no longer the next item and its
            // request is dropped.
            if (prefetchIndex != nextIndex) {
                prefetchIndex = -1
                prefetchHandle?.cancel()
                prefetchHandle = null
            }
        }

        val itemCount = newInfo.totalItemsCount
        // Needs a known previous count and a real scroll. A changed item count, such as appended
        // items, then replays the last delta's direction to schedule a fresh prefetch.
        if (prevItemCount != -1 && previousPassDelta != 0f && prevItemCount != itemCount) {
            if (visibleItems.isNotEmpty()) {
                val mockScrollBy = previousPassDelta
                val isForward = mockScrollBy < 0f
                val nextIndex = findNextPageIndex(newInfo, isForward)
                if (nextIndex in 0 ..< itemCount) {
                    prefetchIndex = nextIndex
                    prefetchHandle = state.schedulePrefetch(nextIndex, null)
                }
            }
        }
        prevItemCount = itemCount
    }

    companion object {
        @JvmStatic
        fun findNextPageIndex(layoutInfo: LayoutInfo, forward: Boolean): Int {
            // Returns the index just past the last visible item when going forward, or just before
            // the first one when going back. It may return -1 or the item count, so callers
            // range-check it, and an empty visible list throws NoSuchElementException.
            val index = if (forward) {
                ((layoutInfo as ListLayoutInfo).visibleItems.last() as ListItemInfo).index + 1
            } else {
                ((layoutInfo as ListLayoutInfo).visibleItems.first() as ListItemInfo).index - 1
            }
            return index
        }
    }
}
