/*
 * Models an update's progress as Loading, Success, or an Error carrying a message string.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStep.models

sealed class DailyGuidanceUpdateState {
    object Loading : DailyGuidanceUpdateState()
    object Success : DailyGuidanceUpdateState()
    data class Error(val errorMessage: String) : DailyGuidanceUpdateState()
}
