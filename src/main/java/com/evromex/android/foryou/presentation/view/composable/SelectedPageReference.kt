package com.evromex.android.foryou.presentation.view.composable

import app_plugin.RecipeCarouselMvvmViewModel

/**
 * Reads the carousel's current page straight from the view model state.
 */
private class SelectedPageReference(private val receiver: RecipeCarouselMvvmViewModel) : () -> Int {
  override fun invoke(): Int {
    return receiver.selectedPageState.value
  }
}
