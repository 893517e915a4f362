/*
 * Closes the removal confirmation popup without removing anything.
 */
package com.evromex.android.myweek.presentation

import a_plugin.ScopedViewModel
import kotlinx.coroutines.flow.update

internal class MyWeekScreenRecipeRemovalPopupDismiss(
    private val viewModel: ScopedViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.uiState.update { it.copy(recipeRemovalPopup = null) }
    }
}
