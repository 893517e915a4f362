/*
 * Supplies Compose preview tooling with the shared preview state as a one-element sequence, so
 * each annotated preview renders exactly once.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingdays

import androidx.compose.ui.tooling.preview.PreviewParameterProvider as ParameterProvider

internal class FastingDaysPreviewParameterProvider : ParameterProvider<FastingDaysUiState> {
    override val values: Sequence<FastingDaysUiState> =
        sequenceOf(fastingDaysPreviewData)
}
