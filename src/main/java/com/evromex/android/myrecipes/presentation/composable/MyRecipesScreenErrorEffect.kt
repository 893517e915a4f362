/*
 * Reports a pending error in the screen state once. It passes the error to the latest onError
 * callback, then clears it in the view model state so that the same error is not reported again.
 */
package com.evromex.android.myrecipes.presentation.composable

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import a_plugin.MyRecipesUiState
import a_plugin.MyRecipesViewModel
import a_plugin.UiMessage

internal suspend fun CoroutineScope.myRecipesScreenErrorEffect(
    state: State<MyRecipesUiState>,
    viewModel: MyRecipesViewModel,
    currentOnError: State<(uiMessage: UiMessage?) -> Unit>,
) {
    when (val error = state.value.error) {
        null -> Unit
        else -> {
            currentOnError.value(error)
            viewModel.uiState.update { it.copy(error = null) }
        }
    }
}
