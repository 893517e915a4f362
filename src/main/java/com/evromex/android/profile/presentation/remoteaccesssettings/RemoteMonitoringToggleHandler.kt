/*
 * Turns the view model into a toggle callback by binding its onRemoteMonitoringToggled method
 * reference.
 */
package com.evromex.android.profile.presentation.remoteaccesssettings

import a_plugin.RecipeHandoverParams

internal fun remoteMonitoringToggleHandler(viewModel: RecipeHandoverParams): (Boolean) -> Unit =
  viewModel::onRemoteMonitoringToggled
