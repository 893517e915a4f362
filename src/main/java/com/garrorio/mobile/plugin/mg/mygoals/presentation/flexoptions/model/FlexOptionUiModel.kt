/*
 * Holds one flex option ready for display; status keeps the enum name as text, and isSelected
 * defaults to false.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model

data class FlexOptionUiModel(
    val id: String,
    val imageUrl: String,
    val listType: FlexOptionListType,
    val rank: Int,
    val mealFit: FlexOptionMealFit,
    val recipeId: String,
    val recipeTitle: String,
    val status: String,
    val isSelected: Boolean = false
)
