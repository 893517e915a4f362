/*
 * One-off events for the dev settings screen; Toast carries text.
 */
package com.garrorio.mobile.plugin.mg.development.settings.ui

sealed interface CoreDevSettingsEvent {
    data class Toast(val message: String) : CoreDevSettingsEvent
}
