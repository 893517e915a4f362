/*
 * Collects the view model's event flow and writes each toast message into the Compose states that
 * the hide-after-delay function later reads and clears.
 */
package com.garrorio.mobile.core.internal.plugins.devsettings

import androidx.compose.runtime.MutableState
import a_plugin.SessionViewModel

suspend fun collectToastEvents(
    viewModel: SessionViewModel,
    toastMessage: MutableState<String?>,
    isToastVisible: MutableState<Boolean>
) {
    viewModel.events.collect(ToastMessageCollector(toastMessage, isToastVisible))
}
