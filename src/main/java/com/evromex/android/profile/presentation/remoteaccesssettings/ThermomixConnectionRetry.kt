/*
 * Reports a connection retry error with a toast, then dispatches ConnectionRetryErrorShown.
 */
package com.evromex.android.profile.presentation.remoteaccesssettings

import a_plugin.ConnectionRetryErrorShown
import a_plugin.RecipeHandoverParams
import a_plugin.ToastType
import android.content.Context
import com.evromex.android.foundation.domain.util.AsyncResult
import com.evromex.android.foundation.domain.util.takeIfError
import com.garrorio.uicomponents.android.AppToast

internal suspend fun handleThermomixConnectionRetry(
  thermomixConnectionRetryAsync: AsyncResult<Unit>?,
  context: Context,
  errorMessage: String,
  viewModel: RecipeHandoverParams,
) {
  // A null result skips both the toast and the dispatch because of the safe call.
  thermomixConnectionRetryAsync?.takeIfError {
    AppToast.factory
      .makeWithHeight(context, errorMessage, ToastType.ERROR, 1)
      .show()

    // Unlike the remote monitoring error, this event goes to remoteMonitoringHealthCheck and not
    // to the view model itself.
    viewModel.remoteMonitoringHealthCheck.dispatch(ConnectionRetryErrorShown)
  }
}
