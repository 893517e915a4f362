/*
 * Holds the scroll position and the latest measure result of a lazily laid-out list. Measurement
 * passes each LayoutSnapshot to applyMeasureResult, which publishes layout info and the can-scroll
 * flags, moves IndexTracker and drives the prefetch strategy. Jumps to a given index go through
 * updateScrollPosition, which also drops pending remeasure and prefetch work. scroll waits for the
 * first layout and then delegates to DeltaScrollableState, as dispatchRawDelta does.
 */
package a_plugin

import androidx.compose.runtime.saveable.Saver

class ScrollingState(
    initialIndex: Int = 0,
    initialPxOffset: Int = 0,
    val prefetchStrategy: PrefetchStrategy = DefaultPrefetchStrategy(2)
) : ScrollableStateBase {

    /**
     * Wraps the scheduler in CustomPrefetchStrategy in place of the default strategy.
     */
    constructor(
        scheduler: PrefetchScheduler,
        initialIndex: Int = 0,
        initialPxOffset: Int = 0
    ) : this(initialIndex, initialPxOffset, CustomPrefetchStrategy(scheduler))

    companion object {
        val SAVER: Saver<ScrollingState, *> = createListSaver(
            ModuleDefinition3(7),
            StateRestorer(12)
        )
    }

    val scrollPosition = IndexTracker(initialIndex, initialPxOffset)

    init {
        // result not used
        androidx.compose.runtime.a.i()
    }

    val layoutInfoState = MutableStateParcelable(MeasureResults.EMPTY, MappingFunction2.POLICY)
    /**
     * Reads the observable state, so composition reading layoutInfo is invalidated when a new
     * result is stored.
     */
    val layoutInfo: ScrollLayoutInfo get() = layoutInfoState.value

    val interactionTracker = InteractionTracker()
    val scrollableState = DeltaScrollableState(ScrollDeltaConsumer(this, 24))
    val isReverseDirection = true
    val remeasurementHandler = RemeasurementHandler(this, 0)
    val layoutAwaiter = LayoutAwaiter()
    val remeasureRequester = ScreenState()
    val itemBoundsInfo = ItemBoundsInfo()
    val layoutHost = LayoutHost(null, PrefetchIndexProvider(this, initialIndex, 2))
    val prefetchScope = StatePrefetchScope(this)
    val scrollIndicator = ScrollbarStateAdapter(22)
    val pinnedItems = PinnedItems()
    val layoutInvalidator = createInvalidator()
    val placementInvalidator = createInvalidator()
    val canScrollForwardState = androidx.compose.runtime.a.h(false)
    val canScrollBackwardState = androidx.compose.runtime.a.h(false)
    val postMeasureHandler = PostMeasureHandler()

    var hasPendingScroll = false
    var pendingLayout: LayoutSnapshot? = null
    var scrollToBeConsumed = 0f
    var nodeLayout: RemeasureTarget? = null

    override val scrollIndicatorState: ScrollIndicator? get() = scrollIndicator
    override val canScrollBackward: Boolean get() = canScrollBackwardState.value
    override val canScrollForward: Boolean get() = canScrollForwardState.value
    override val lastScrolledForward: Boolean get() = scrollableState.lastScrolledForward
    override val lastScrolledBackward: Boolean get() = scrollableState.lastScrolledBackward
    override val isScrollInProgress: Boolean get() = scrollableState.isScrollInProgress

    /**
     * consumeDelta marks a result produced while consuming scroll. isEndOffsetRequired updates
     * only the offset and leaves the index, marker and prefetch unchanged.
     */
    fun applyMeasureResult(result: LayoutSnapshot, consumeDelta: Boolean, isEndOffsetRequired: Boolean) {
        val visibleItems = result.visibleItems
        val scrollOffset = result.scrollOffset
        val firstLine = result.firstVisibleLine

        // Set before the deferral check, so it also applies to results parked in pendingLayout.
        layoutHost.lastPrefetchIndex = visibleItems.size

        // a later result waits until the current one has been applied
        if (!consumeDelta && hasPendingScroll) {
            pendingLayout = result
            return
        }
        if (consumeDelta) {
            hasPendingScroll = true
        }
        // Subtracts what the measure pass consumed from the scroll still owed.
        scrollToBeConsumed -= result.consumedScroll
        layoutInfoState.value = result

        // Example: first line index 0 with offset 12 gives true; index 0 with offset 0 gives
        // false; a missing first line counts as index 0.
        canScrollBackwardState.value = (firstLine?.index ?: 0) != 0 || scrollOffset != 0
        canScrollForwardState.value = result.canScrollForward

        if (isEndOffsetRequired) {
            if (!(scrollOffset >= 0.0f)) {
                StateChecks.fail("scrollOffset should be non-negative")
            }
            scrollPosition.columnState.update(scrollOffset)
        } else {
            // Records the first item's key so the position can be tied to that item and not only
            // to its index.
            scrollPosition.marker = firstLine?.items?.firstOrNull()?.key
            // An empty first result does not mark the list as laid out, so the initial index stays
            // until some result has items.
            if (scrollPosition.hasLaidOut || result.itemCount > 0) {
                scrollPosition.hasLaidOut = true
                if (!(scrollOffset >= 0.0f)) {
                    StateChecks.fail("scrollOffset should be non-negative ($scrollOffset)")
                }
                val firstItemIndex = firstLine?.items?.firstOrNull()?.index ?: 0
                scrollPosition.setIndexes(firstItemIndex, scrollOffset)
            }
            // isReverseDirection is declared true, so prefetch runs on every result handled in
            // this branch.
            if (isReverseDirection) {
                prefetchStrategy.onMeasureResult(prefetchScope, result)
            }
        }

        if (consumeDelta) {
            postMeasureHandler.onMeasured(result.scaleFactor, result.densityInfo, result.measureScope)
        }
    }

    fun updateScrollPosition(firstVisibleItemIndex: Int, firstVisibleItemScrollOffset: Int) {
        // Pending remeasure and prefetch work is dropped only when the index or offset actually
        // changes.
        if (scrollPosition.rowState.currentValue() != firstVisibleItemIndex ||
            scrollPosition.columnState.currentValue() != firstVisibleItemScrollOffset
        ) {
            remeasureRequester.clear()
            remeasureRequester.pendingItem = null
            remeasureRequester.pendingIndex = -1
            (prefetchStrategy as? ResettablePrefetchStrategy)?.reset()
        }
        scrollPosition.setIndexes(firstVisibleItemIndex, firstVisibleItemScrollOffset)
        // Clearing the marker makes the next measure place items by the given index instead of by
        // a remembered key.
        scrollPosition.marker = null
        val componentContainer = nodeLayout
        if (componentContainer != null) {
            (componentContainer as androidx.compose.ui.node.f).m()
        }
    }

    override fun dispatchRawDelta(delta: Float): Float {
        return scrollableState.dispatchRawDelta(delta)
    }

    override suspend fun scroll(
        scrollPriority: ScrollPriority,
        block: suspend ScrollingScope.() -> Unit
    ) {
        // Checked by identity against the EMPTY result, so the scroll block runs only after the
        // first measure result exists.
        if (layoutInfoState.value === MeasureResults.EMPTY) {
            layoutAwaiter.awaitLayout()
        }
        scrollableState.scroll(scrollPriority, block)
    }
}
