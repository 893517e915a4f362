/*
 * Wraps the view model as a (String) -> Unit callback that hands each added ingredient text
 * unchanged to onIngredientAdded, with no checks of its own.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables

import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.AdditionalPhotoInformationViewModel

internal class IngredientAddedFunction(
    private val viewModel: AdditionalPhotoInformationViewModel,
) : Function1<String, Unit> {
    override fun invoke(ingredient: String) {
        viewModel.onIngredientAdded(ingredient)
    }
}
