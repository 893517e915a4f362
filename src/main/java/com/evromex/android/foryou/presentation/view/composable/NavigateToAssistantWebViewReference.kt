/*
 * A no-argument callback that asks the presenter to run the assistant web-view action with a fixed
 * text argument.
 */
package com.evromex.android.foryou.presentation.view.composable

import a_plugin.ForYouNavigator

internal class NavigateToAssistantWebViewReference(private val receiver: ForYouNavigator) :
  () -> Unit {
  override fun invoke() {
    receiver.presenter.runActionWithText(
      "com.garrorio.evromex.ACTION_START_EVROMEX_ASSISTANT_WEB_VIEW",
      "copilot.assistant:chat",
    )
  }
}
