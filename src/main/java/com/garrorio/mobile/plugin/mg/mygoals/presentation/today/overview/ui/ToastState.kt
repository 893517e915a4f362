/*
 * Describes each toast the today screen can raise. Each one has a string resource id, optional
 * format arguments and a ToastType. The class is sealed, so the when in toastType covers every
 * case without an else, and a new subclass must add a branch there.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

import com.garrorio.mobile.plugin.template.R

import a_plugin.ToastType

sealed class ToastState(val messageRes: Int) {

    /**
     * Only RecipePlannedDayChanged supplies an argument, and it is wrapped as one element: args
     * "Mon" gives ["Mon"]. Every other case gives an empty array.
     */
    fun getArgs(): Array<Any> =
        if (this is RecipePlannedDayChanged) {
            arrayOf(this.args)
        } else {
            emptyArray()
        }

    /**
     * Recomputed on each read rather than stored. The four errors map to ERROR and the rest to
     * SUCCESS.
     */
    val toastType
        get() = when (this) {
            AddFlexOptionError -> ToastType.ERROR
            LoadError -> ToastType.ERROR
            RecipeDeleted -> ToastType.SUCCESS
            RecipeDeletionError -> ToastType.ERROR
            RecipeMoved -> ToastType.SUCCESS
            RecipeMoveError -> ToastType.ERROR
            is RecipePlannedDayChanged -> ToastType.SUCCESS
        }

    object RecipeMoved : ToastState(
        messageRes = R.string.tmde_mobile_mygoals_today_recipemovedsuccess_toastmessage,
    )

    /**
     * As a data class, two instances with equal args compare equal.
     */
    data class RecipePlannedDayChanged(val args: Any) : ToastState(
        messageRes = R.string.tmde_mobile_mygoals_today_recipedaychanged_toastmessage,
    )

    /**
     * LoadError, AddFlexOptionError, RecipeMoveError and RecipeDeletionError all show the same generic message.
     * Only the object type tells them apart.
     */
    object LoadError : ToastState(
        messageRes = R.string.tmde_mobile_mygoals_general_error_generic,
    )

    object AddFlexOptionError : ToastState(
        messageRes = R.string.tmde_mobile_mygoals_general_error_generic,
    )

    object RecipeMoveError : ToastState(
        messageRes = R.string.tmde_mobile_mygoals_general_error_generic,
    )

    object RecipeDeletionError : ToastState(
        messageRes = R.string.tmde_mobile_mygoals_general_error_generic,
    )

    object RecipeDeleted : ToastState(
        messageRes = R.string.tmde_mobile_mygoals_dashboard_allmeals_toast_remove,
    )
}
