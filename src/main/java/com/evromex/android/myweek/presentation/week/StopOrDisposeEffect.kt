/*
 * Cancels the view model's job, if one is set, when its stop-or-dispose callback runs; a null job
 * leaves nothing to cancel.
 */
package com.evromex.android.myweek.presentation.week

import a_plugin.BaseViewModel
import a_plugin.DisposableEffectScope
import androidx.compose.runtime.DisposableEffectResult

class StopOrDisposeEffect(
    private val scope: DisposableEffectScope,
    private val viewModel: BaseViewModel,
) : DisposableEffectResult {
    override fun runStopOrDisposeEffect() {
        viewModel.job?.cancel()
    }
}
