/*
 * Handles one toast per call: it hands the first queued message to the latest callback, then takes
 * it off the view model's state.
 */
package com.evromex.android.myweek.presentation.dailyplan

import a_plugin.DailyPlanState
import a_plugin.DailyPlanViewModel
import a_plugin.ToastMessage
import a_plugin.ToastMessages

import androidx.compose.runtime.State

import kotlinx.coroutines.flow.update

// Shows the first pending toast and removes it from the state.
internal suspend fun dailyPlanToastEffect(
  stateDelegate: State<DailyPlanState>,
  viewModel: DailyPlanViewModel,
  onToastCurrentDelegate: State<(ToastMessage) -> Unit?>,
) {
  // An empty list turns into null here, so nothing is shown or updated.
  stateDelegate.value.toastMessages
    .takeIf { it.isNotEmpty() }
    ?.let { ToastMessages(it) }
    ?.messages
    ?.let {
      val currentToast = it.first()
      onToastCurrentDelegate.value.invoke(currentToast)
      viewModel.stateFlow.apply {
        // update applies the copy to the latest state value, so changes made meanwhile to other
        // fields are kept.
        update {
          it.copy(
            toastMessages = (it.toastMessages - currentToast),
          )
        }
      }
    }
}
