/*
 * Maps a lazy-list index to the key that the supplied function gives for that item; an index
 * outside items throws.
 */
package com.garrorio.mobile.core.internal.plugins.communication.stresstest.composables

import a_plugin.CookingActivitiesState

private class ItemKeyLambda(
  private val key: (CookingActivitiesState) -> Any,
  private val items: List<CookingActivitiesState>
) : (Int) -> Any {
  override fun invoke(index: Int): Any {
    return key(items[index])
  }
}
