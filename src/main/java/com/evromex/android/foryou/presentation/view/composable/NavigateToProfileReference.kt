/*
 * A no-argument callback that runs the profile start action through the presenter, with no text.
 */
package com.evromex.android.foryou.presentation.view.composable

import a_plugin.ForYouNavigator

internal class NavigateToProfileReference(private val receiver: ForYouNavigator) : () -> Unit {
  override fun invoke() {
    receiver.presenter.runActionWithText("com.garrorio.evromex.ACTION_START_PROFILE")
  }
}
