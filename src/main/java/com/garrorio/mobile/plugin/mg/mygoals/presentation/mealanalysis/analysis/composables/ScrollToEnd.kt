package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.composables

import a_plugin.ScrollableStateImpl

import androidx.compose.foundation.gestures.b

/**
 * Scrolls [scrollState] by the distance between its current position and its maximum position.
 *
 * @param scrollState The scroll state to move to its end.
 */
internal suspend fun scrollToEnd(scrollState: ScrollableStateImpl) {
    val maxPosition = scrollState.maxPosition.intValue()
    val currentPosition = scrollState.currentPosition.intValue()
    // Remaining distance to the end, e.g. max 500 and current 120 give 380; it is 0 when already
    // at the end.
    val needToScroll = maxPosition - currentPosition

    scrollState.b(needToScroll)
}
