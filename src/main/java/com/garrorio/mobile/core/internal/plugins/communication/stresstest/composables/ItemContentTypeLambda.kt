/*
 * Maps a lazy-list index to the content type of the item at that index; an index outside items
 * throws.
 */
package com.garrorio.mobile.core.internal.plugins.communication.stresstest.composables

import a_plugin.CookingActivitiesState

private class ItemContentTypeLambda(
  private val contentType: (CookingActivitiesState) -> Any?,
  private val items: List<CookingActivitiesState>
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    return contentType(items[index])
  }
}
