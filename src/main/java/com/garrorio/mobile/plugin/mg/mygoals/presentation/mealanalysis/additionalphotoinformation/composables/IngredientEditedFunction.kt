/*
 * Wraps the view model as a (String) -> Unit callback that hands each edited ingredient text
 * unchanged to onIngredientEdited, with no checks of its own.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables

import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.AdditionalPhotoInformationViewModel

internal class IngredientEditedFunction(
    private val viewModel: AdditionalPhotoInformationViewModel,
) : Function1<String, Unit> {
    override fun invoke(ingredient: String) {
        viewModel.onIngredientEdited(ingredient)
    }
}
