/*
 * Suspends for ten seconds, then assigns the given toast data to the state's value.
 */
package com.garrorio.uicomponents.android.fsb.compose.toast

import a_plugin.ErrorMessageState
import a_plugin.ToastData

import kotlinx.coroutines.delay

suspend fun showPreviewToast(
    toastData: ToastData,
    toastState: ErrorMessageState,
) {
    delay(10_000)
    toastState.value = toastData
}
