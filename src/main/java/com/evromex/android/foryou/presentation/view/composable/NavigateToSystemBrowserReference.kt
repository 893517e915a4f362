/*
 * Opens a URL in whichever app handles ACTION_VIEW, started from the activity the navigator
 * currently provides. If starting it throws, for example when no app can handle the intent, the
 * failure is logged and a generic error is shown.
 */
package com.evromex.android.foryou.presentation.view.composable

import a_plugin.AppLogger
import a_plugin.ErrorDisplay
import a_plugin.ForYouNavigator
import android.content.Intent
import android.net.Uri
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.evromex.R

internal class NavigateToSystemBrowserReference(private val receiver: ForYouNavigator) :
  (String) -> Unit {
  override fun invoke(url: String) {
    val activityProvider = receiver.activityProvider
    try {
      (activityProvider() as MvpActivity).startActivity(Intent(Intent.ACTION_VIEW).also { it.data = Uri.parse(url) })
    } catch (e: Exception) {
      AppLogger.error("No browser was available: $e")
      (activityProvider() as MvpActivity).showError(R.string.tmde_mobile_error_default_title)
    }
  }
}
