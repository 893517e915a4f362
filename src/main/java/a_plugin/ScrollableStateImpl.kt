/*
 * Holds a Compose scroll position as an integer index that moves against each delta, kept in
 * snapshot-backed ints so readers recompose when it changes. Deltas dispatched through
 * scrollableState reach performScroll, which updates currentIndex and records the overshoot as
 * backwardIndex or forwardIndex. updateMaxPosition sets the bound that canScrollForward and the
 * consumed amount check, and Saver keeps the four indexes across recreation.
 */
package a_plugin

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.snapshots.Snapshot
import kotlin.math.roundToInt

class ScrollableStateImpl(initialPosition: Int) : ScrollableStateBase {

    companion object {
        /**
         * Saves and restores the four indexes by position in the order current, backward, forward,
         * max; changing the order on one side breaks restoring on the other.
         */
        val Saver: Saver<ScrollableStateImpl, *> = Saver(
            save = { listOf(it.currentIndex, it.backwardIndex, it.forwardIndex, it.maxIndex) },
            restore = {
                ScrollableStateImpl(it[0]).apply {
                    backwardIndex = it[1]
                    forwardIndex = it[2]
                    maxIndex = it[3]
                }
            }
        )
    }

    /**
     * Holds the fractional leftover between calls, so small deltas add up until they round to a
     * whole step.
     */
    private var pendingScrollDelta = 0f

    private val _currentIndex = mutableIntStateOf(initialPosition)
    private val _backwardIndex = mutableIntStateOf(0)
    private val _forwardIndex = mutableIntStateOf(0)

    val scrollMutex = ScrollMutex()

    /**
     * Starts at Int.MAX_VALUE, so forward scrolling is not bounded until updateMaxPosition is
     * called.
     */
    private val _maxIndex = mutableIntStateOf(Int.MAX_VALUE)

    var currentIndex: Int
        get() = _currentIndex.intValue
        set(value) {
            _currentIndex.intValue = value
        }

    private var backwardIndex: Int
        get() = _backwardIndex.intValue
        set(value) {
            _backwardIndex.intValue = value
        }

    private var forwardIndex: Int
        get() = _forwardIndex.intValue
        set(value) {
            _forwardIndex.intValue = value
        }

    private var maxIndex: Int
        get() = _maxIndex.intValue
        set(value) {
            _maxIndex.intValue = value
        }

    val scrollableState = ScrollableStateAdapter {
        performScroll(it)
    }

    private val scrollIndicator = DefaultScrollIndicator(28)

    override val scrollIndicatorState: ScrollIndicatorHolder
        get() = scrollIndicator

    override val isScrollInProgress: Boolean
        get() = scrollableState.isScrollInProgress

    private val canScrollForwardState = derivedStateOf {
        when {
            currentIndex == Int.MAX_VALUE -> true
            else -> currentIndex < maxIndex
        }
    }
    override val canScrollForward: Boolean
        get() = canScrollForwardState.value

    private val canScrollBackwardState = derivedStateOf { currentIndex > 0 }
    override val canScrollBackward: Boolean
        get() = canScrollBackwardState.value

    override val lastScrolledBackward: Boolean
        get() = scrollableState.lastScrolledBackward

    override val lastScrolledForward: Boolean
        get() = scrollableState.lastScrolledForward

    override suspend fun scroll(
        scrollPriority: ScrollPriority,
        block: suspend ScrollingScope.() -> Unit
    ) {
        scrollableState.scroll(scrollPriority, block)
    }

    override fun dispatchRawDelta(delta: Float): Float {
        return scrollableState.dispatchRawDelta(delta)
    }

    fun updateMaxPosition(newMaxIndex: Int) {
        maxIndex = newMaxIndex
        // Reads inside this block are not recorded by an observing snapshot, so calling this from
        // observed code does not subscribe it to currentIndex.
        Snapshot.withoutReadObservation {
            if (currentIndex > newMaxIndex) {
                currentIndex = newMaxIndex
            }
        }
    }

    /**
     * Performs scrolling by the specified delta.
     */
    private fun performScroll(delta: Float): Float {
        pendingScrollDelta += delta
        val roundedScrollDelta = pendingScrollDelta.roundToInt()
        // A negative rounded delta passes unchanged; a positive one is capped at maxIndex+500, or
        // at Int.MAX_VALUE when that sum would overflow. E.g. pending 0.3 then 0.4 gives 0.7,
        // which rounds to 1 and consumes 1.
        val scrollConsumed = roundedScrollDelta.coerceAtMost(if (roundedScrollDelta < 0) 0 else if (maxIndex > Int.MAX_VALUE - 500) Int.MAX_VALUE else maxIndex.plus(500))

        if (scrollConsumed != 0) {
            // The index moves against the delta: consuming 1 lowers currentIndex by 1, consuming
            // -3 raises it by 3, and the pending remainder keeps the rest, e.g. 0.7-1 = -0.3.
            currentIndex -= scrollConsumed
            pendingScrollDelta -= scrollConsumed

            // offset is the negated index capped at maxIndex: currentIndex 5 gives -5, so
            // backwardIndex 5; currentIndex -3 with maxIndex 10 gives 3, so forwardIndex 3.
            val offset = (if (currentIndex * -1 > maxIndex) maxIndex else currentIndex * -1)

            if (offset <= 0) {
                backwardIndex = offset * -1
                forwardIndex = 0
            } else {
                forwardIndex = offset
                backwardIndex = 0
            }
        }
        return scrollConsumed.toFloat()
    }
}
