/*
 * Demo outcome events: an error carrying its message, or plain success.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.demo

internal sealed class DemoEvent {
    data class ShowError(val message: String) : DemoEvent()
    data object ShowSuccess : DemoEvent()
}
