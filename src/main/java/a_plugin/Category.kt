/*
 * Immutable value holding a category's id, texts, colour code and defaults.
 */
package a_plugin

data class Category(
    val id: String,
    val title: String,
    val subtitle: String,
    val colorCode: String,
    val defaultTitle :String,
    val defaultSubTitle :String
)
