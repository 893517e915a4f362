/*
 * When the lifecycle stops or the effect leaves composition, this cancels the view model's sync
 * and toast jobs.
 */
package com.evromex.android.myweek.presentation.dailyplan

import a_plugin.DailyPlanViewModel

import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult

internal class DailyPlanStopOrDisposeEffect(
  private val scope: LifecycleStartStopEffectScope,
  private val viewModel: DailyPlanViewModel,
) : LifecycleStopOrDisposeEffectResult {
  override fun runStopOrDisposeEffect() {
    with(viewModel) {
      // A null job is skipped, and cancelling does not clear either field.
      syncJob?.cancel()
      toastJob?.cancel()
    }
  }
}
