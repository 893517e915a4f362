/*
 * Three one-off preferences outcomes; sealed, so `when` can omit else.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences

sealed class PreferencesEvent {
    object ResetProfileSucceeded : PreferencesEvent()
    object ResetProfileFailed : PreferencesEvent()
    object ShowGenericError : PreferencesEvent()
}
