package a_plugin

import androidx.annotation.StringRes

/**
 * A toast the My week screens queue in their state; the screen shows it and removes it.
 */
data class ToastMessage(val type: Type, @StringRes val messageRes: Int) {

    /** The screen picks the toast's style by this order. */
    enum class Type { SUCCESS, NEUTRAL, WARNING, ERROR }
}

/**
 * The queue of toasts still to show, oldest first.
 */
data class ToastMessages(val messages: List<ToastMessage> = emptyList()) : List<ToastMessage> by messages {

    operator fun plus(message: ToastMessage): ToastMessages = ToastMessages(messages + message)

    operator fun minus(message: ToastMessage): ToastMessages = ToastMessages(messages - message)
}
