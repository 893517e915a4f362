package com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.state

/**
 * The analysis screen's state: the typed description (Continue is enabled by a non-blank one), the
 * photo source sheet, the chosen photo's preview, the loading and analyzing flags and the error to
 * show once.
 */
data class MealAnalysisUiState(
    val description: String = "",
    val isContinueEnabled: Boolean = false,
    val isPhotoSourceSheetVisible: Boolean = false,
    val photoPreviewUrl: String? = null,
    val isLoading: Boolean = false,
    val isAnalyzing: Boolean = false,
    val errorMessage: String? = null,
    val genericError: String? = null,
)
