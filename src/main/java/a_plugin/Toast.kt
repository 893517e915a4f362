/*
 * A toast state variant that carries only its message text.
 */
package a_plugin

data class Toast(
    val message: String
) : ToastState2
