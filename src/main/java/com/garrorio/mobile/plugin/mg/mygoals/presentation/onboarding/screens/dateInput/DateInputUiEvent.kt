/*
 * One-off signals from the date view model that the screen turns into navigation.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.dateInput

sealed interface DateInputUiEvent {
    data object Continue : DateInputUiEvent
    data object ConfirmCloseDialog : DateInputUiEvent
}
