package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.models

import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.state.MealAnalysisPhotoData

/**
 * Every property has a default, so UiMealAnalysisState() is a valid empty state. The score
 * defaults to POOR rather than null, and null lists stay distinct from empty ones.
 */
data class UiMealAnalysisState(
    val image: String? = null,
    val title: String? = null,
    val assessmentTitle: String? = null,
    val assessmentDescription: String? = null,
    val activeProgram: String? = null,
    val mealAnalysisScore: UiMealAnalysisScore = UiMealAnalysisScore.POOR,
    val fastFacts: List<UiFastFacts>? = null,
    val highlights: List<String>? = null,
    val howToImprove: List<String>? = null,
    val alternativeRecipes: List<AlternativeRecipe>? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val loggedAt: String? = null,
    val isLogged: Boolean = false,
    val photoPreviewUrl: String? = null,
    val photoData: MealAnalysisPhotoData? = null,
    val isLoading: Boolean = false,
    val isHomeCooked: Boolean = false,
    val errorMessage: String? = null,
    val showLoadingButton: Boolean = false,
    val kcalCalories: Int?= null,
    val kjCalories: Int?= null
)
