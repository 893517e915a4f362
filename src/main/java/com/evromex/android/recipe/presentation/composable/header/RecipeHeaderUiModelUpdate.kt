package com.evromex.android.recipe.presentation.composable.header

import a_plugin.CoroutineScope
import a_plugin.HeaderTransitionEnd
import a_plugin.HeaderTransitionStart
import a_plugin.MutableValueState
import a_plugin.RecipeDetailsUiModel

import kotlinx.coroutines.delay

// Sets the start value on the ui model, waits 100 ms, then sets the end value.
internal fun updateRecipeHeaderUiModel(uiModel: MutableValueState): suspend CoroutineScope.() -> Unit = {
    uiModel.setValue(
        RecipeDetailsUiModel.copyDefault(
            uiModel.getValue() as RecipeDetailsUiModel,
            false,
            HeaderTransitionStart.INSTANCE,
            null,
            false,
            null,
            false,
            false,
            null,
            -16777217,
            15
        )
    )
    delay(100L)

    uiModel.setValue(
        RecipeDetailsUiModel.copyDefault(
            uiModel.getValue() as RecipeDetailsUiModel,
            false,
            HeaderTransitionEnd.INSTANCE,
            null,
            false,
            null,
            false,
            false,
            null,
            -16777217,
            15
        )
    )
}
