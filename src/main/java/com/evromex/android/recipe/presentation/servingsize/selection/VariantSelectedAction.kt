/*
 * Click action that passes the captured variant's recipe id to the selection callback when
 * invoked.
 */
package com.evromex.android.recipe.presentation.servingsize.selection

import a_plugin.ServingSizeVariantViewModel

internal class VariantSelectedAction(
    private val onVariantSelected: (String) -> Unit,
    private val variant: ServingSizeVariantViewModel
) : () -> Unit {
    override fun invoke() {
        onVariantSelected(variant.recipeId)
    }
}
