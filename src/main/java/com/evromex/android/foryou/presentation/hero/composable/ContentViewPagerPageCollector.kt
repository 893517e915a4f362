/*
 * Adapts a page-index callback into a FlowCollector, passing each emitted index straight to it.
 */
package com.evromex.android.foryou.presentation.hero.composable

import kotlinx.coroutines.flow.FlowCollector

internal class ContentViewPagerPageCollector(
    private val updateSelectedPage: (Int) -> Unit
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        updateSelectedPage(value)
    }
}
