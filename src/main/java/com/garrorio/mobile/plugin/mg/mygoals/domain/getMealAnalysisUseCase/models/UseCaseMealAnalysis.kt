/*
 * Holds one meal analysis as an immutable value: display text, string scores, fast facts,
 * highlights, tips, optional alternative recipes, string timestamps and logging flags.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getMealAnalysisUseCase.models

/**
 * Only image, mealAnalysisScores, loggedAt and calories have defaults, so callers must pass every
 * other field, including a nullable alternativeRecipes.
 */
data class UseCaseMealAnalysis(
    val image: String? = null,
    val title: String,
    val assessmentTitle: String,
    val assessmentDescription: String,
    val activeProgram: String,
    val mealAnalysisScore: String,
    val mealAnalysisScores: Map<String, String> = emptyMap(),
    val fastFacts: List<UseCaseFastFacts>,
    val highlights: List<String>,
    val howToImprove: List<String>,
    val alternativeRecipes: List<UseCaseAlternativeRecipe>?,
    val createdAt: String,
    val updatedAt: String,
    val loggedAt: String? = null,
    val isLogged: Boolean,
    val isHomeCooked: Boolean,
    val calories: Int?= null,
)
