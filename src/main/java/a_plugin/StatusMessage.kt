/*
 * Pairs a message text with whether it reports an error.
 */
package a_plugin

data class StatusMessage(
    val text: String,
    val isError: Boolean,
)
