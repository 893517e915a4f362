/*
 * Selects which action button a recipe card shows: Choose or Add.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.recipe

sealed interface RecipeCardPrimaryButton {
    data object Choose : RecipeCardPrimaryButton
    data object Add : RecipeCardPrimaryButton
}
