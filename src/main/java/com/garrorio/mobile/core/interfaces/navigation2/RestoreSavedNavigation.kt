package com.garrorio.mobile.core.interfaces.navigation2

import a_plugin.LiveStateFlow
import a_plugin.RememberedNavigationHostState
import a_plugin.RestoredJson
import a_plugin.RestoredState

/**
 * Handles the host's initial restore result, then opens the
 * [restoreHandled] gate. For [RestoredJson] it logs a `"restore"` failure
 * and clears [savedJson] first; a [RestoredState] or a missing result only
 * opens the gate.
 */
internal fun restoreSavedNavigation(
    rememberedHost: RememberedNavigationHostState,
    restoreHandled: LiveStateFlow<Boolean>,
    savedJson: LiveStateFlow<String?>,
) {
    // The gate opens in every branch. Saving stays a no-op until it does.
    when (val result = rememberedHost.initialRestoreResult) {
        is RestoredJson -> {
            logRestoreFailure("restore", result.reason)
            // Drop the JSON that failed to restore so it is not kept as the saved state.
            savedJson.value = null
            restoreHandled.value = true
        }
        is RestoredState, null -> restoreHandled.value = true
    }
}
