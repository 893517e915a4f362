/*
 * Feeds the sample approach selection states to Compose previews as a preview parameter provider.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.approachselection

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import kotlin.sequences.Sequence

class ApproachSelectionPreviewDataProvider : PreviewParameterProvider<ApproachSelectionUiState> {
    override val values: Sequence<ApproachSelectionUiState> = approachSelectionPreviewData
    /**
     * Returning null gives no custom display name for any preview value.
     */
    override fun getDisplayName(index: Int): String? = null
}
