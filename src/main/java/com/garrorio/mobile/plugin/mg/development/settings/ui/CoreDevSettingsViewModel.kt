package com.garrorio.mobile.plugin.mg.development.settings.ui

import a_plugin.LinkResult
import a_plugin.RequestError
import a_plugin.SettingsError

/**
 * Map [SettingsError] to a readable error message.
 *
 * Nested errors are mapped by their inner error; unhandled variants fall back to [toString].
 */
private fun SettingsError.toErrorMessage(): String = when (this) {
    is SettingsError.Failure -> error.message
    is SettingsError.Message -> message
    is SettingsError.Nested -> cause.toErrorMessage()
    else -> toString()
}

/**
 * Map [RequestError] to a readable error message.
 *
 * Nested errors are mapped by their inner error.
 */
private fun RequestError.toErrorMessage(): String = when (this) {
    is RequestError.Failure -> error.message
    is RequestError.Nested -> cause.toErrorMessage()
}

/**
 * Map [LinkResult] to a readable error message.
 */
private fun LinkResult.toErrorMessage(): String = when (this) {
    is LinkResult.Message -> message
    is LinkResult.Failure -> error.message
    is LinkResult.Detail -> message
}
