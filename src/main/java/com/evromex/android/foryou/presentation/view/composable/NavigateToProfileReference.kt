package com.evromex.android.foryou.presentation.view.composable

import app_plugin.ForYouNavigator
import app_plugin.runActionWithText

private class NavigateToProfileReference(private val receiver: ForYouNavigator) : () -> Unit {
  override fun invoke() {
    // Starts the profile action with no extra text argument.
    receiver.presenter.runActionWithText("com.garrorio.evromex.ACTION_START_PROFILE")
  }
}
