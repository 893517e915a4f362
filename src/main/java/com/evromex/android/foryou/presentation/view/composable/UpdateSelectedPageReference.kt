package com.evromex.android.foryou.presentation.view.composable

import app_plugin.RecipeCarouselMvvmViewModel
import kotlinx.coroutines.flow.update

private class UpdateSelectedPageReference(private val receiver: RecipeCarouselMvvmViewModel) :
  (Int) -> Unit {
  override fun invoke(currentIndex: Int) {
    // Negative indices are stored as 0, e.g. -1 becomes 0. There is no upper bound here.
    receiver.selectedPageState.update { currentIndex.coerceAtLeast(minimumValue = 0) }
  }
}
