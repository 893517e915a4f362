/*
 * Turns each toast event from a flow into Compose state by storing the message and marking the
 * toast visible, so any UI reading both states shows it.
 */
package com.garrorio.mobile.core.internal.plugins.devsettings

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import plugin.ToastState

class ToastMessageCollector(
    private val toastMessage: MutableState<String?>,
    private val isToastVisible: MutableState<Boolean>
) : FlowCollector<ToastState> {

    override suspend fun emit(value: ToastState) {
        when (value) {
            is ToastState.ToastMessage -> {
                // A repeated event overwrites the previous message and keeps the visibility flag
                // true.
                toastMessage.value = value.message
                isToastVisible.value = true
            }
        }
    }
}
