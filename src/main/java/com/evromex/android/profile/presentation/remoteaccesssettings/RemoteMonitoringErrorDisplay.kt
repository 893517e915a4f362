/*
 * Shows an error toast for remote monitoring, then tells the view model that the error was shown.
 */
package com.evromex.android.profile.presentation.remoteaccesssettings

import a_plugin.RecipeHandoverParams
import a_plugin.RemoteMonitoringErrorShown
import a_plugin.ToastType
import android.content.Context
import com.garrorio.uicomponents.android.AppToast

internal suspend fun showRemoteMonitoringError(
  errorHappened: Boolean,
  context: Context,
  errorMessage: String,
  viewModel: RecipeHandoverParams,
) {
  // When errorHappened is false, nothing is shown and nothing is dispatched.
  if (errorHappened) {
    AppToast.factory
      .makeWithHeight(context, errorMessage, ToastType.ERROR, 1)
      .show()

    viewModel.dispatch(RemoteMonitoringErrorShown)
  }
}
