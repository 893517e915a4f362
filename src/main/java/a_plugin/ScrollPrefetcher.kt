package a_plugin

/**
 * Prefetches the next line of items while a lazy layout scrolls.
 *
 * [onScrolled] schedules requests for the line beyond the visible edge in the
 * scroll direction and lets them run once that edge comes close. [onItemsChanged]
 * drops requests whose line is no longer the edge line and schedules a new one
 * when the item count changed during a scroll.
 *
 * @param maxPrefetch Number of nested items to prefetch when the nested scope
 *   sets no count. Defaults to 2.
 */
class ScrollPrefetcher(
  @JvmField val maxPrefetch: Int = 2,
) : ScrollPrefetchListener {

  /**
   * True when the last scheduled line came from a forward scroll, which is a negative delta.
   */
  @JvmField var reversed = false
  @JvmField var lastOffset = 0f
  /**
   * -1 means no line is pending.
   */
  @JvmField var pendingIndex = -1
  @JvmField val pendingRequests = ObjectVector(arrayOfNulls<PrefetchRequest>(16), 0)
  @JvmField var lastItemCount = -1

  /** Schedules nested prefetches for the items starting at [requestsNeeded]. */
  override fun prefetchItems(
    scope: PrefetchScope,
    requestsNeeded: Int,
  ) {
    val nestedScope = scope as PrefetchState.NestedScope
    // -1 means the scope set no count of its own.
    val count = if (nestedScope.itemCount == -1) maxPrefetch else nestedScope.itemCount
    // Example: requestsNeeded 5 with no count set prefetches items 5 and 6.
    repeat(count) { nestedScope.prefetchAt(requestsNeeded + it) }
  }

  /**
   * Called when the list's items change. If the pending line is no longer
   * the edge line, cancels all pending requests. If the item count changed
   * while scrolling, schedules the line beyond the edge in the last scroll
   * direction.
   */
  override fun onItemsChanged(builder: ItemListBuilder, layoutInfo: LazyListLayoutInfoImpl) {
    val newItemCount = layoutInfo.totalItemCount
    val visibleInfo = layoutInfo.visibleItems
    // Any pending line is checked against the edge for the stored direction. visibleItems must be
    // non-empty, because edgeIndex calls first() or last(), which throw on an empty list.
    if (pendingIndex != -1 && visibleInfo.isNotEmpty() && pendingIndex != edgeIndex(layoutInfo, forward = reversed)) {
      pendingIndex = -1
      val content = pendingRequests.content
      val size = pendingRequests.size
      for (i in 0 until size) {
        (content[i] as PrefetchRequest).cancel()
      }
      pendingRequests.clear()
    }

    // lastOffset of 0 means no scroll movement has been seen, and lastItemCount of -1 means this
    // is the first call. Neither case schedules.
    if (lastItemCount != -1 && lastOffset != 0f && lastItemCount != newItemCount && visibleInfo.isNotEmpty()) {
      val lineIndex = edgeIndex(layoutInfo, lastOffset < 0f)
      val itemIndex = adjacentIndex(layoutInfo, lastOffset < 0f)
      // The item bound keeps scheduling inside the list. The pendingIndex check avoids rebuilding
      // the line already pending.
      if (itemIndex >= 0 && itemIndex < newItemCount && lineIndex != pendingIndex && lineIndex >= 0) {
        pendingIndex = lineIndex
        pendingRequests.clear()
        val requests = builder.buildItems(lineIndex, null)
        pendingRequests.addAll(pendingRequests.size, requests)
      }
    }

    // Updated on every call, even when nothing was scheduled.
    lastItemCount = newItemCount
  }

  /**
   * Called on each scroll event. Schedules the line beyond the edge in the
   * scroll direction, cancelling the old requests when the direction changed,
   * and lets pending requests run once the edge item is about to come into view.
   */
  override fun onScrolled(builder: ItemListBuilder, delta: Float, info: LazyLayoutItemInfo) {
    val layoutInfo = info as LazyListLayoutInfoImpl
    if (layoutInfo.visibleItems.isNotEmpty()) {
      val forward = delta < 0f
      val edge = edgeIndex(info, forward)
      val next = adjacentIndex(info, forward)
      if (next >= 0 && next < layoutInfo.totalItemCount) {
        if (edge != pendingIndex && edge >= 0) {
          // Old requests are cancelled only when the direction flips. Within the same direction
          // they are dropped from the list without being cancelled.
          if (reversed != forward) {
            val content = pendingRequests.content
            val size = pendingRequests.size
            for (i in 0 until size) {
              (content[i] as PrefetchRequest).cancel()
            }
          }
          reversed = forward
          pendingIndex = edge
          pendingRequests.clear()
          val requests = builder.buildItems(edge, null)
          pendingRequests.addAll(pendingRequests.size, requests)
        }

        if (forward) {
          val lastItem = layoutInfo.visibleItems.last()
          val lastSize = mainAxisSize(lastItem, layoutInfo.orientation)
          // Prefetch starts once a forward step would pass the last visible item's end beyond the
          // viewport end. Example: offset 100, size 50, spacing 10, viewport 120, before-padding 20
          // gives 60, so a delta of -70 triggers and -50 does not.
          if (
            mainAxisOffset(lastItem, layoutInfo.orientation) + lastSize + layoutInfo.mainAxisItemSpacing -
              (layoutInfo.mainAxisViewportSize - layoutInfo.beforeContentPadding) < -delta
          ) {
            val content = pendingRequests.content
            val size = pendingRequests.size
            for (i in 0 until size) {
              (content[i] as PrefetchRequest).prefetch()
            }
          }
        } else {
          val firstItem = layoutInfo.visibleItems.first()
          // Backward, prefetch starts once the step exceeds the space from the first item's offset
          // to the viewport start. Example: before-padding 20, offset -50 gives 30, so a delta of 40
          // triggers.
          if (-layoutInfo.beforeContentPadding - mainAxisOffset(firstItem, layoutInfo.orientation) < delta) {
            val content = pendingRequests.content
            val size = pendingRequests.size
            for (i in 0 until size) {
              (content[i] as PrefetchRequest).prefetch()
            }
          }
        }
      }
    }
    // Stored even when nothing is visible, so onItemsChanged sees the latest direction.
    lastOffset = delta
  }

  companion object {

    /**
     * Returns the line just beyond the viewport edge in the scroll direction:
     * the last visible item's line + 1 when scrolling forward, the first
     * visible item's line - 1 otherwise. Rows are used for vertical layouts,
     * columns for horizontal ones.
     */
    @JvmStatic
    fun edgeIndex(
      info: LazyLayoutItemInfo,
      forward: Boolean,
    ): Int {
      val layoutInfo = info as LazyListLayoutInfoImpl
      if (forward) {
        val item = layoutInfo.visibleItems.last() as VisibleItemInfoImpl
        val line = if (layoutInfo.orientation == ScrollAxis.Vertical) item.row else item.column
        return line + 1
      }
      val item = layoutInfo.visibleItems.first() as VisibleItemInfoImpl
      val line = if (layoutInfo.orientation == ScrollAxis.Vertical) item.row else item.column
      // Returns -1 when the first visible line is 0. Callers drop it with their >= 0 check.
      return line - 1
    }

    /**
     * Returns the item index just beyond the viewport edge in the scroll
     * direction: the last visible item's index + 1 when scrolling forward,
     * the first visible item's index - 1 otherwise.
     */
    @JvmStatic
    fun adjacentIndex(
      info: LazyLayoutItemInfo,
      forward: Boolean,
    ): Int {
      val layoutInfo = info as LazyListLayoutInfoImpl
      val items = layoutInfo.visibleItems
      return if (forward) (items.last() as VisibleItemInfoImpl).index + 1 else (items.first() as VisibleItemInfoImpl).index - 1
    }
  }
}
