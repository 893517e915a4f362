/*
 * Closes the move date picker by clearing `moveDatePickerData`.
 */
package com.evromex.android.myweek.presentation

import a_plugin.ScopedViewModel
import kotlinx.coroutines.flow.update

internal class MyWeekScreenMoveDatePickerDismiss(
    private val viewModel: ScopedViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.uiState.update { state ->
            state.copy(moveDatePickerData = null)
        }
    }
}
