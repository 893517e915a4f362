/*
 * Defines the one-off outcomes the fasting-days screen reports: an error carrying a string
 * resource id, or a completed save.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingdays

import com.garrorio.mobile.plugin.template.R

sealed class FastingDaysUiEvent {
    /**
     * Omitting errorResId uses the generic error string.
     */
    data class OnError(val errorResId: Int = R.string.tmde_mobile_mygoals_general_error_generic) : FastingDaysUiEvent()

    data object OnSaved : FastingDaysUiEvent()
}
