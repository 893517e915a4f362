package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.models

import android.net.Uri
import com.garrorio.mobile.plugin.mg.mygoals.common.extensions.addImageTransformation
import com.garrorio.mobile.plugin.mg.mygoals.common.time.DateTimeUtils
import com.garrorio.mobile.plugin.mg.mygoals.domain.getMealAnalysisUseCase.models.UseCaseAlternativeRecipe
import com.garrorio.mobile.plugin.mg.mygoals.domain.getMealAnalysisUseCase.models.UseCaseFastFacts
import com.garrorio.mobile.plugin.mg.mygoals.domain.getMealAnalysisUseCase.models.UseCaseMealAnalysis
import java.time.format.FormatStyle
import kotlin.math.roundToInt

/**
 * Percent-escapes in imageUrl are decoded before the image transformation is added.
 */
private fun UseCaseAlternativeRecipe.toAlternativeRecipe() =
    AlternativeRecipe(recipeId, title, url, Uri.decode(imageUrl).addImageTransformation("200x166", "3x"))

private fun UseCaseFastFacts.toUseCaseFastFacts() =
    UiFastFacts(criterion, rating, label)

// kcal -> kJ
private fun Int.toKjCalories() = (this * 4.184).roundToInt()

/**
 * A null calories value gives a null kjCalories; otherwise 500 kcal becomes 2092 kJ. A null
 * loggedAt gives a null date string.
 */
internal fun UseCaseMealAnalysis.toUiMealAnalysisState(isLoading: Boolean = false) =
    with(DateTimeUtils) {
        // Arguments are positional, so their order must match the UiMealAnalysisState constructor;
        // image fills two of the slots.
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
            calories = calories,
            kjCalories = calories?.toKjCalories()
        )
    }
