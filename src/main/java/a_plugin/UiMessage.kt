/*
 * A UI message is either literal text or a string resource id.
 */
package a_plugin

sealed class UiMessage {
    data class MessageString(
        val message: String
    ) : UiMessage()

    data class MessageResId(
        val messageResId: Int
    ) : UiMessage()
}
