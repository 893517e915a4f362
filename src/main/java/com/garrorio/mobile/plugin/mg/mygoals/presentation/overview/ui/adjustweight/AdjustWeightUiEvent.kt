/*
 * One-shot save outcomes: success, or failure carrying a string resource id.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight

sealed interface AdjustWeightUiEvent {
    data object SaveSuccess : AdjustWeightUiEvent
    data class SaveError(val messageResId: Int) : AdjustWeightUiEvent
}
