/*
 * Maps every index to null, but items[index] still throws for an index outside the list.
 */
package com.evromex.android.recipe.presentation.servingsize

import a_plugin.ServingSizeVariantViewModel

class ScalingButtonAreaContentTypeLambda(private val items: List<ServingSizeVariantViewModel>) :
  (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    items[index]
    return null
  }
}
