/*
 * One-off screen events: a finished save, or an error carrying a string resource id that defaults
 * to the generic error.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingtime

import androidx.annotation.StringRes

import com.garrorio.mobile.plugin.template.R

sealed class FastingTimeUiEvent {
    data object OnSaved : FastingTimeUiEvent()
    data class OnError(
        @StringRes val errorResId: Int = R.string.tmde_mobile_mygoals_general_error_generic
    ) : FastingTimeUiEvent()
}
