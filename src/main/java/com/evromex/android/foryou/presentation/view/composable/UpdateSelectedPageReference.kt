/*
 * Stores a page index in the carousel view model's state, clamping negatives, so -1 is stored as
 * 0.
 */
package com.evromex.android.foryou.presentation.view.composable

import a_plugin.CctaViewModel
import kotlinx.coroutines.flow.update

internal class UpdateSelectedPageReference(private val receiver: CctaViewModel) :
  (Int) -> Unit {
  override fun invoke(currentIndex: Int) {
    receiver.selectedPageState.update { currentIndex.coerceAtLeast(minimumValue = 0) }
  }
}
