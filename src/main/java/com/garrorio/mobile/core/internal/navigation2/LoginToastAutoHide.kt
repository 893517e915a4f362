/*
 * Waits three seconds, then hides a toast that is visible and has a message, or returns at once
 * otherwise. The message stays set.
 */
package com.garrorio.mobile.core.internal.navigation2

import a_plugin.ErrorMessageState
import kotlinx.coroutines.delay

internal suspend fun hideLoginToast(
    isToastVisible: ErrorMessageState<Boolean>,
    toastMessage: ErrorMessageState<String?>,
) {
    if (isToastVisible.value && toastMessage.value != null) {
        delay(timeMillis = 3000L)
        isToastVisible.value = false
    }
}
