package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui

import a_plugin.AnimatedFloat
import a_plugin.AnimatedState
import a_plugin.MutableIntHolder
import a_plugin.ValueHolder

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
    isSyncing: ValueHolder<Boolean>,
    lastSettledPage: MutableIntHolder,
    pagerState: AnimatedState,
    targetIndex: Int,
    onPageSelected: ((Int) -> Unit)?,
) {
    isSyncing.value = true
    // Throwable includes cancellation, so a cancelled animation also ends in an instant jump.
    try {
        pagerState.animateToPage(targetIndex)
    } catch (e: Throwable) {
        // Fall back to an instant jump when the animation fails
        pagerState.jumpToPage(targetIndex)
    }
    // Runs after either the animation or the fallback jump, so the target is always reported and
    // recorded.
    onPageSelected?.invoke(targetIndex)
    (lastSettledPage as AnimatedFloat).snapTo(targetIndex)
    isSyncing.value = false
}
