/*
 * Holds one decoded meal analysis result as plain data: its titles, assessment, scores, fast
 * facts, highlights, tips and suggested recipes.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, the fields that have defaults may be missing from the JSON, while the others are
 * required by default. The JSON key suggestedRecipes fills alternativeRecipes.
 */
@Serializable
data class MealAnalysisResponseDto(
    val image: String? = null,
    val title: String,
    val assessmentTitle: String,
    val assessmentDescription: String,
    val activeProgram: String,
    val mealAnalysisScore: String,
    val mealAnalysisScores: Map<String, String> = emptyMap(),
    val fastFacts: List<FastFactDto>,
    val highlights: List<String>,
    val howToImprove: List<String>,
    @SerialName("suggestedRecipes") val alternativeRecipes: List<AlternativeRecipeDto>?,
    val createdAt: String,
    val updatedAt: String,
    val loggedAt: String? = null,
    val isLogged: Boolean,
    val isHomeCooked: Boolean? = false,
    val calories: Int? = null,
)
