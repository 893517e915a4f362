package com.evromex.android.myweek.presentation.week

import a_plugin.BaseViewModel
import a_plugin.DateUtils
import a_plugin.HapticFeedbackKinds
import a_plugin.HapticFeedbackProvider
import a_plugin.MutableState
import a_plugin.WeekPagerState
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

internal suspend fun weekInitEffect(
    hapticFeedback: HapticFeedbackProvider,
    viewModel: BaseViewModel,
    calendarState: WeekPagerState,
    isInitialized: MutableState<Boolean>,
) {
    // No haptic feedback for the first call, only for later week changes.
    if (isInitialized.value) {
        hapticFeedback.onResult(HapticFeedbackKinds.weekChange)
    } else {
        // Set on the first call so that every later call gets week-change feedback.
        isInitialized.value = true
    }

    // Load the week currently shown together with the weeks before and after it.
    val currentDate = calendarState.getCurrentDate()
    // Weeks are keyed by this start date, so any date in a week loads the same range.
    val currentWeekMonday = DateUtils.startOfWeek(currentDate)
    val loadedMin = currentWeekMonday.minusWeeks(1)
    val loadedMax = currentWeekMonday.plusWeeks(1)
    // Loading is launched in the view model's scope, so this effect returns without waiting for
    // it.
    viewModel.viewModelScope.launch {
        viewModel.loadWeeks(loadedMin, loadedMax, currentWeekMonday)
    }
}
