/*
 * One-shot UI events: open a deep link (which may be null), open a recipe, or show an error.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance

internal sealed interface DailyGuidanceUiEvent {
    data class OpenDeepLink(val link: String?) : DailyGuidanceUiEvent
    data class OpenRecipe(val recipeId: String) : DailyGuidanceUiEvent
    data object ShowError : DailyGuidanceUiEvent
}
