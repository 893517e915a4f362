/*
 * A getter callback that returns the carousel view model's current selected page index.
 */
package com.evromex.android.foryou.presentation.view.composable

import a_plugin.CctaViewModel

internal class SelectedPageReference(private val receiver: CctaViewModel) : () -> Int {
  override fun invoke(): Int {
    return receiver.selectedPageState.value
  }
}
