package com.evromex.android.foryou.presentation.hero.composable

import a_plugin.o39

import androidx.compose.runtime.snapshotFlow

private suspend fun collectSelectedPage(
    pagerState: o39,
    updateSelectedPage: (Int) -> Unit
) {
    // snapshotFlow skips unchanged values, and collecting suspends until the caller is cancelled.
    snapshotFlow { (pagerState.v.value as Number).toInt() }
        .collect(ContentViewPagerPageCollector(updateSelectedPage))
}
