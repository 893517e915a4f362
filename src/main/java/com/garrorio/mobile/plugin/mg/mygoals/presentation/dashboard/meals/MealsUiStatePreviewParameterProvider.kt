/*
 * Hands the three preview states to Compose as a fixed sequence, in the order loaded, loading,
 * then load error, so each preview renders once per state.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

class MealsUiStatePreviewParameterProvider : PreviewParameterProvider<MealsUiState> {
    override val values: Sequence<MealsUiState> = sequenceOf(
        mealsUiStatePreviewData,
        mealsUiStateIsLoadingTruePreviewData,
        mealsUiStateIsLoadErrorPreviewData,
    )
}
