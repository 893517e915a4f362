/*
 * Reports a serving-size button tap as the variant's recipeId together with the servingSize of the
 * shared view model converted to Int, not the variant's own servingSize.
 */
package com.evromex.android.recipe.presentation.servingsize

import a_plugin.NumberConversions
import a_plugin.ServingSizeVariantViewModel
import a_plugin.ServingSizeViewModel

internal class ScalingButtonClick(
  private val onScalingClickListener: (id: String, portions: Int) -> Unit,
  private val variant: ServingSizeVariantViewModel,
  private val servingSizeViewModel: ServingSizeViewModel
) : () -> Unit {
  override fun invoke() {
    onScalingClickListener(
      variant.recipeId,
      NumberConversions.toInt(servingSizeViewModel.servingSize)
    )
  }
}
