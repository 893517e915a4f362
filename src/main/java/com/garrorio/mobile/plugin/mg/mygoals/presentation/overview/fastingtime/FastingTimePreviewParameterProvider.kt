/*
 * Supplies one sample FastingTimeUiState for Compose previews: start 18:00, end 12:00, not
 * loading, with the raw hour and minute left null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.fastingtime

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class FastingTimePreviewParameterProvider : PreviewParameterProvider<FastingTimeUiState> {
    override val values: Sequence<FastingTimeUiState> =
        sequenceOf(
            FastingTimeUiState(
                startTimeUi = "18:00",
                endTimeUi = "12:00",
                isLoading = false
            )
        )
}
