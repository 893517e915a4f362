/*
 * Lists the one-off actions the number-input screen emits: continuing and confirming the close
 * dialog.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.numberinput

sealed interface NumberInputUiEvent {
    data object Continue : NumberInputUiEvent
    data object ConfirmCloseDialog : NumberInputUiEvent
}
