/*
 * Turns the view model into a retry callback by binding its onRetryThermomixConnection method
 * reference.
 */
package com.evromex.android.profile.presentation.remoteaccesssettings

import a_plugin.RecipeHandoverParams

internal fun retryThermomixConnectionHandler(viewModel: RecipeHandoverParams): () -> Unit =
  viewModel::onRetryThermomixConnection
