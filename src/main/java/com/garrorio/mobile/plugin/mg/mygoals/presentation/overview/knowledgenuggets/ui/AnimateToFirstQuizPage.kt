package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui

import androidx.compose.foundation.pager.PagerState

/**
 * Animates the pager to the first quiz page.
 *
 * @param pagerState The pager state to animate.
 * @param firstQuizIndex The index to animate to.
 */
internal suspend fun animateToFirstQuizPage(
    pagerState: PagerState,
    firstQuizIndex: Int,
) {
    // Animating the pager suspends, so callers run this inside a launched coroutine.
    pagerState.animateScrollToPage(firstQuizIndex)
}
