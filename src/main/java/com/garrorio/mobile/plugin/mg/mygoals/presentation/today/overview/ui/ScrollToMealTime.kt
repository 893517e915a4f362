/*
 * Checks for a pending meal-time scroll, brings the requester into view, then fires the callback.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

import a_plugin.Requester

private suspend fun scrollToMealTime(
    viewState: TodayContentState,
    sectionRequester: Requester,
    onMealTimeScrolled: () -> Unit,
) {
    viewState.scrollToMealTime?.let {
        sectionRequester.bringIntoView(null)
        onMealTimeScrolled.invoke()
    }
}
