package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.state

/**
 * One-off events of the analysis screen: a photo source to open, a validation message to show, and
 * the two ways forward (a confirmed description opens the dish identification, an uploaded photo the
 * identified dishes).
 */
sealed interface MealAnalysisUiEvent {
    data class PhotoSourceRequested(val source: MealAnalysisPhotoSource) : MealAnalysisUiEvent
    data class ShowValidationMessage(val message: String) : MealAnalysisUiEvent
    data class DescriptionSuccessfullyConfirmed(val mealAnalyzeId: String) : MealAnalysisUiEvent
    data class PhotoSuccessfullyUploaded(
        val mealAnalyzeId: String,
        val dishesIdentifiedState: List<String>,
        val boxes: String,
    ) : MealAnalysisUiEvent
}
