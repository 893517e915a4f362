package com.evromex.android.recipe.presentation.composable.header

import a_plugin.HeaderAnimation
import a_plugin.RecipeDetailsUiModel
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Sets the start value on the ui model, waits 100 ms, then sets the end value.
internal fun updateRecipeHeaderUiModel(uiModel: MutableState<RecipeDetailsUiModel>): suspend CoroutineScope.() -> Unit = {
    uiModel.value = uiModel.value.copy(headerAnimation = HeaderAnimation.None)
    delay(100L)

    uiModel.value = uiModel.value.copy(headerAnimation = HeaderAnimation.ImageSnapshotFlyout)
}
