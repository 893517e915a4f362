/*
 * Shows the load-error toast through the view model each time the collected flow emits true, and
 * ignores false.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview

import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.ToastState
import kotlinx.coroutines.flow.FlowCollector

internal class LoadErrorToastCollector(
  private val viewModel: TodayContentViewModel
) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    if (value) {
      viewModel.sendToast(ToastState.LoadError)
    }
  }
}
