package com.garrorio.mobile.core.internal.navigation2

import a_plugin.ErrorMessageState
import a_plugin.LoginState
import a_plugin.OAuthViewModel
import a_plugin.StateDelegate
import kotlinx.coroutines.flow.update

/**
 * Shows the pending error message of [state] as a toast and clears it in the view model.
 */
internal fun showLoginToast(
    viewModel: OAuthViewModel,
    state: StateDelegate<LoginState>,
    toastMessage: ErrorMessageState<String?>,
    isToastVisible: ErrorMessageState<Boolean>,
) {
    // With no pending error, the toast state stays untouched.
    val error = state.value.errorMessage ?: return

    toastMessage.value = error
    isToastVisible.value = true

    // Clearing the error keeps a later call from showing the same message again.
    viewModel.uiState.update { it.copy(errorMessage = null) }
}
