/*
 * Watches the pager's current page through snapshotFlow and reports each distinct value to the
 * callback. It suspends until the calling coroutine is cancelled.
 */
package com.evromex.android.foryou.presentation.hero.composable

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

private suspend fun collectSelectedPage(
    pagerState: PagerState,
    updateSelectedPage: (Int) -> Unit
) {
    snapshotFlow { pagerState.currentPage }
        .collect(ContentViewPagerPageCollector(updateSelectedPage))
}
