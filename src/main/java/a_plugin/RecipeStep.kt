/*
 * Immutable value pairing a step title with its formatted text.
 */
package a_plugin

data class RecipeStep(
    val title: String,
    val formattedText: String
)
