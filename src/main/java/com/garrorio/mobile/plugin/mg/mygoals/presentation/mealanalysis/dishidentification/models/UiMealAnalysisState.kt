/*
 * Converts a domain meal analysis into the state the dish identification screen renders.
 * toUiMealAnalysisState fills the constructor positionally, using private helpers for fast facts,
 * alternative recipes and kJ conversion, and formats dates through DateTimeUtils extensions.
 * Fields the mapper does not set keep their defaults or get null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.models

import android.net.Uri
import com.garrorio.mobile.plugin.mg.mygoals.common.extensions.addImageTransformation
import com.garrorio.mobile.plugin.mg.mygoals.common.time.DateTimeUtils
import com.garrorio.mobile.plugin.mg.mygoals.domain.getMealAnalysisUseCase.models.UseCaseAlternativeRecipe
import com.garrorio.mobile.plugin.mg.mygoals.domain.getMealAnalysisUseCase.models.UseCaseFastFacts
import com.garrorio.mobile.plugin.mg.mygoals.domain.getMealAnalysisUseCase.models.UseCaseMealAnalysis
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.state.MealAnalysisPhotoData
import java.time.format.FormatStyle
import kotlin.math.roundToInt

/**
 * Every field has a default, so a bare instance can serve as an initial or loading state.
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

/**
 * The image URL is decoded with Uri.decode before addImageTransformation is applied with the size
 * and density arguments.
 */
private fun UseCaseAlternativeRecipe.toAlternativeRecipe() =
    AlternativeRecipe(recipeId, title, url, Uri.decode(imageUrl).addImageTransformation("200x166", "3x"))

/**
 * Criterion, rating and label are copied unchanged.
 */
private fun UseCaseFastFacts.toUseCaseFastFacts() =
    UiFastFacts(criterion, rating, label)

// kcal -> kJ
private fun Int.toKjCalories() = (this * 4.184).roundToInt()

/**
 * Arguments are positional, so their order must match the constructor. image fills both image and
 * photoPreviewUrl, and photoData and errorMessage are null. A null loggedAt, alternativeRecipes or
 * calories stays null. kJ is calories times 4.184, rounded: 500 kcal gives 2092.0, which becomes
 * 2092.
 */
internal fun UseCaseMealAnalysis.toUiMealAnalysisState(isLoading: Boolean = false) =
    with(DateTimeUtils) {
        /**
         * with(DateTimeUtils) brings toUiDateString into scope for the three timestamp fields.
         */
        UiMealAnalysisState(
            image,
            title,
            assessmentTitle,
            assessmentDescription,
            activeProgram,
            UiMealAnalysisScore.of(mealAnalysisScore),
            fastFacts.map(UseCaseFastFacts::toUseCaseFastFacts),
            highlights,
            howToImprove,
            alternativeRecipes?.map(UseCaseAlternativeRecipe::toAlternativeRecipe),
            createdAt.toUiDateString(formatStyle = FormatStyle.MEDIUM),
            updatedAt.toUiDateString(formatStyle = FormatStyle.MEDIUM),
            loggedAt?.toUiDateString(formatStyle = FormatStyle.MEDIUM),
            isLogged,
            image,
            null,
            isLoading,
            isHomeCooked,
            null,
            kcalCalories = calories,
            kjCalories = calories?.toKjCalories()
        )
    }
