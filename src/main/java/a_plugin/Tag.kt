/*
 * An immutable value holding a tag's id, type, name, text and link URL.
 */
package a_plugin

data class Tag(
    val id: String,
    val type: String,
    val name: String,
    val text: String,
    val linkUrl: String
)
