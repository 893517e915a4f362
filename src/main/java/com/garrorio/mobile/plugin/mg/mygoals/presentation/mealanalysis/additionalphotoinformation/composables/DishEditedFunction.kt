/*
 * Wraps the view model as a (String) -> Unit callback that passes each edited dish name unchanged
 * to onDishEdited.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables

import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.AdditionalPhotoInformationViewModel

internal class DishEditedFunction(
    private val viewModel: AdditionalPhotoInformationViewModel,
) : Function1<String, Unit> {
    override fun invoke(dish: String) {
        viewModel.onDishEdited(dish)
    }
}
