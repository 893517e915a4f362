/*
 * Pairs a message text with a flag marking it as an error.
 */
package com.garrorio.mobile.plugin.mg.development.settings.ui

data class StatusMessage(
    val text: String,
    val isError: Boolean
)
