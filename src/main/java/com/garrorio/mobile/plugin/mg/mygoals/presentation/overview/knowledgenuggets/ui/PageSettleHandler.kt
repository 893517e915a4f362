/*
 * Reacts to the pager settling. It ignores settles that happen during a drag or that land on the
 * page already recorded. A forward jump from before the first quiz to a page past it, where that
 * page's quiz is unfinished, is sent back to the first quiz. Any other settle is reported and
 * stored in lastSettledPage.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.state.QuizState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles a page settle reported by the pager.
 */
internal fun handlePageSettle(
    pageSettleResult: Pair<Boolean, Int>,
    lastSettledPage: MutableIntState,
    quizStates: Map<Int, QuizState>,
    firstQuizIndex: Int,
    scope: CoroutineScope,
    onPageSelected: ((Int) -> Unit)?,
    pagerState: PagerState,
) {
    val (isDragging, settledPage) = pageSettleResult

    if (isDragging) {
        return
    }

    val safeLast: Int = lastSettledPage.intValue
    if (settledPage == safeLast) {
        return
    }

    val quizState = quizStates[settledPage]
    val isFinished = quizState?.isFinished ?: false
    val swipingForward = settledPage > safeLast

    // Example: last page 0, first quiz 2, settled on page 4 with no finished state: animate back
    // to page 2 and leave page 4 unrecorded.
    if (swipingForward && safeLast < firstQuizIndex && settledPage > firstQuizIndex && !isFinished) {
        scope.launch { animateToFirstQuizPage(pagerState, firstQuizIndex) }
    } else {
        onPageSelected?.invoke(settledPage)
        lastSettledPage.intValue = settledPage
    }
}
