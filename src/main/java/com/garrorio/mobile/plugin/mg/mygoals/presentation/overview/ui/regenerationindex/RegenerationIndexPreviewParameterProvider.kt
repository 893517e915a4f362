/*
 * Supplies the demo screen's states to Compose previews, so each preview using this provider
 * renders one state variant.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.RegenerationIndexUiState
import kotlin.sequences.Sequence

class RegenerationIndexPreviewParameterProvider: PreviewParameterProvider<RegenerationIndexUiState> {
    override val values: Sequence<RegenerationIndexUiState> = regenerationIndexDemoData
}
