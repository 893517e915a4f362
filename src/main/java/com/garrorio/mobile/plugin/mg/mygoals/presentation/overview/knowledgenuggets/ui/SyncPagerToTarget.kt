package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlin.coroutines.cancellation.CancellationException

/**
 * Synchronizes pager to target index with sync flag management and error handling.
 *
 * @param isSyncing State flag tracking an ongoing sync operation
 * @param lastSettledPage Last settled page state
 * @param pagerState The pager state to control
 * @param targetIndex Target page index to sync to
 * @param onPageSelected Callback to invoke for page selection
 */
internal suspend fun syncPagerToTarget(
    isSyncing: MutableState<Boolean>,
    lastSettledPage: MutableIntState,
    pagerState: PagerState,
    targetIndex: Int,
    onPageSelected: ((Int) -> Unit)?,
) {
    isSyncing.value = true
    try {
        // Cancellation is rethrown; other animation failures end in an instant jump.
        try {
            pagerState.animateScrollToPage(targetIndex)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Fall back to an instant jump when the animation fails
            pagerState.scrollToPage(targetIndex)
        }
        // Runs after either the animation or the fallback jump, so the target is reported and
        // recorded unless the sync is cancelled.
        onPageSelected?.invoke(targetIndex)
        lastSettledPage.intValue = targetIndex
    } finally {
        isSyncing.value = false
    }
}
