/*
 * Feeds one sample state to every Compose preview annotated with this provider.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachdetail

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

class ApproachDetailPreviewParameterProvider : PreviewParameterProvider<ApproachDetailUiState> {
    /**
     * A single value, so each annotated preview renders once per configuration.
     */
    override val values: Sequence<ApproachDetailUiState> = sequenceOf(approachDetailPreviewData)
}
