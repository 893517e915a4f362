/*
 * Shows an error toast by putting a new ERROR ToastData into the shared state; a null message
 * leaves the state untouched.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables

import a_plugin.ToastData
import a_plugin.ToastType

import androidx.compose.runtime.MutableState

internal fun showErrorToast(
    errorMessageToDisplay: String?,
    toastConfig: MutableState<ToastData?>,
) {
    errorMessageToDisplay?.let { toastConfig.value = ToastData(it, ToastType.ERROR) }
}
