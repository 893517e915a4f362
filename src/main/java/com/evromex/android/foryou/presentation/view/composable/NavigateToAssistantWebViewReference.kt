package com.evromex.android.foryou.presentation.view.composable

import app_plugin.ForYouNavigator
import app_plugin.runActionWithText

/**
 * Opens the assistant web view with a fixed chat target and takes no URL from the caller.
 */
private class NavigateToAssistantWebViewReference(private val receiver: ForYouNavigator) :
  () -> Unit {
  override fun invoke() {
    receiver.presenter.runActionWithText(
      "com.garrorio.evromex.ACTION_START_EVROMEX_ASSISTANT_WEB_VIEW",
      "copilot.assistant:chat",
    )
  }
}
