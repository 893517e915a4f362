/*
 * Holds an alternative recipe's id, title, page URL and image URL as strings.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.models

data class AlternativeRecipe(
    val recipeId: String,
    val title: String,
    val url: String,
    val imageUrl: String
)
