/*
 * Immutable record of one user's text note on a recipe.
 */
package a_plugin

import java.util.Date

data class RecipeNote(
    val noteId: String,
    val userId: String,
    val recipeId: String,
    val text: String,
    val modifiedAt: Date,
    val createdAt: Date,
)
