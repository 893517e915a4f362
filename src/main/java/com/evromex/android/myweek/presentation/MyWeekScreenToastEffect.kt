/*
 * Shows at most one queued toast per run by passing the first message to the current toast
 * callback and then removing it from the queue.
 */
package com.evromex.android.myweek.presentation

import a_plugin.MyWeekUiState
import a_plugin.ScopedViewModel
import a_plugin.StateDelegate
import a_plugin.ToastMessage
import kotlinx.coroutines.flow.update

private object MyWeekScreenToastEffect {
    suspend fun run(
        state: StateDelegate<MyWeekUiState>,
        viewModel: ScopedViewModel,
        onToastCurrent: StateDelegate<(ToastMessage) -> Unit>,
    ) {
        // Null when the queue is empty, so nothing is shown.
        val toastMessage = state.value.toastMessages.takeUnless { it.messages.isEmpty() }?.messages?.first()
        if (toastMessage != null) {
            onToastCurrent.value(toastMessage)
            // Removing the message after the callback keeps a later run from showing it again.
            viewModel.uiState.update { it.copy(toastMessages = it.toastMessages - toastMessage) }
        }
    }
}
