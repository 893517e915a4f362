/*
 * Serializable recipe record holding identity, author, rating, time, servings, calories, image
 * URL, ingredients and tags.
 */
package a_plugin

import kotlinx.serialization.Serializable

@Serializable
data class RecipeItem(
    val id: String,
    val title: String,
    val author: String,
    val rating: Double,
    val prepTimeMin: Int,
    val servings: Int,
    val calories: Int,
    val imageUrl: String,
    val ingredients: List<Ingredient>,
    val tags: List<String>,
)
