/*
 * Builds each item key by passing the index and the item at that index in items to the given key
 * function.
 */
package com.evromex.android.recipe.presentation.servingsize

import a_plugin.ServingSizeVariantViewModel

class ScalingButtonAreaKeyLambda(
  private val key: (Int, ServingSizeVariantViewModel) -> String,
  private val items: List<ServingSizeVariantViewModel>
) : (Int) -> Any {
  override fun invoke(index: Int): Any {
    return key(index, items[index])
  }
}
