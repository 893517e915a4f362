/*
 * Clears the toast visibility flag five seconds after a toast is shown, using the states that the
 * event collector sets.
 */
package com.garrorio.mobile.core.internal.plugins.devsettings

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Hides a visible toast after five seconds.
 */
suspend fun hideToastAfterDelay(
    toastMessage: MutableState<String?>,
    isToastVisible: MutableState<Boolean>
) {
    // If no toast is showing, nothing waits. Only the flag is reset, and the message text stays
    // stored.
    if (isToastVisible.value && toastMessage.value != null) {
        delay(5000L)
        isToastVisible.value = false
    }
}
