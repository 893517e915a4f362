package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui

import androidx.compose.foundation.pager.PagerState

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.state.QuizState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.IndividualPage

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

/**
 * NestedScrollConnection that consumes drag swipes the current page does not allow.
 *
 * Allows:
 * - Non-drag scrolls and drags without horizontal movement
 * - Forward swipes on pages before the first quiz page
 * - Swipes in a direction the current page permits
 *
 * Blocks:
 * - Forward swipes when the current page cannot swipe next
 * - Backward swipes when the current page cannot swipe previous
 */
class BlockSwipeConnection(
    private val pagerState: PagerState,
    private val firstQuizIndex: Int,
    private val pages: List<IndividualPage>,
    private val quizStates: Map<Int, QuizState>,
    private val canSwipeNext: Boolean,
    private val canSwipePrevious: Boolean,
) : NestedScrollConnection {
    /**
     * Returning available consumes the whole delta so the pager never moves. Returning Offset.Zero
     * passes the delta on unchanged.
     */
    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        if (source != NestedScrollSource.Drag) {
            return Offset.Zero
        }

        // A negative x means the content moves left, toward the next page. A zero x is neither
        // direction, so it is never blocked.
        val isSwipingForward = available.x < 0
        val isSwipingBackward = available.x > 0

        val currentPage = pagerState.currentPage

        // Forward swipes before the first quiz page
        if (isSwipingForward &&
            currentPage < firstQuizIndex &&
            firstQuizIndex < pages.size
        ) {
            val firstQuizIsFinished = quizStates[firstQuizIndex]?.isFinished ?: false
            return if (currentPage == firstQuizIndex && !firstQuizIsFinished) {
                available // Block further swipes beyond first quiz page
            } else {
                Offset.Zero // Allow first swipe forward
            }
        }

        // Block swipes that violate current page constraints
        val shouldBlock = (isSwipingForward && !canSwipeNext) || (isSwipingBackward && !canSwipePrevious)
        // Forward swipes before the first quiz page return earlier, so canSwipeNext does not apply
        // to them. If firstQuizIndex is not a valid page, these flags govern every page.
        return if (shouldBlock) available else Offset.Zero
    }

    /**
     * Nothing is consumed after scrolling, so any leftover delta goes to the parent.
     */
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset = Offset.Zero
}
