/*
 * Holds a loading flag and an optional message, where null means no message.
 */
package com.garrorio.mobile.plugin.mg.development.settings.ui

data class StatusState(
    val isLoading: Boolean,
    val statusMessage: StatusMessage?
)
