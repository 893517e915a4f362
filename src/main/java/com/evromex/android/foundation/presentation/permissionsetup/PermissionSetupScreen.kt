package com.evromex.android.foundation.presentation.permissionsetup

import a_plugin.PermissionStatus
import a_plugin.PermissionViewModel
import a_plugin.StateDelegate
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

private suspend fun finishPermissionTransition(
    permissionStatus: PermissionStatus,
    permission: String,
    onAnimationFinished: (String) -> Unit,
) {
    // No callback while the request is still pending. Otherwise it waits 900 ms so the animation
    // can finish before reporting the permission.
    if (permissionStatus != PermissionStatus.AWAITING_REQUEST) {
        delay(900)
        onAnimationFinished(
            permission
        )
    }
}

private fun syncPushTokenIfRequested(
    permissionUIState: StateDelegate<PermissionViewModel.PermissionUIState>,
    onSyncPushToken: () -> Unit,
    viewModel: PermissionViewModel
) {
    if (permissionUIState.value.shouldSyncPushToken) {
        onSyncPushToken()
        // Clears the flag after syncing so the token syncs once per request, not on every later
        // call.
        viewModel.uiState.update {
            it.copy(shouldSyncPushToken = false)
        }
    }
}
