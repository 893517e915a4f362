package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

import a_plugin.FlowCollector3

/**
 * Collects page index values, notifying the listener
 * via calls to [onPageChanged] with each emitted index.
 */
private class PageChangeCollector(
    private val onPageChanged: (currentPageIndex: Int) -> Unit,
) : FlowCollector3<Int> {
    /**
     * Every emitted index reaches the listener, repeats included; no filtering or bounds check
     * happens here.
     */
    override suspend fun emit(value: Int) {
        onPageChanged.invoke(value)
    }
}
