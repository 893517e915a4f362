/*
 * Feeds Compose previews two list-item states, completed and not completed, so a preview using
 * this provider renders once for each value.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.list

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

class ListItemContainedPreviewParameterProvider :
    PreviewParameterProvider<ListItemContainedPreviewParameterProvider.ListItemContainedPreviewData> {
    /**
     * Previews appear in this sequence order, and adding an entry here adds another preview
     * variant.
     */
    override val values: Sequence<ListItemContainedPreviewData> =
        sequenceOf(
            ListItemContainedPreviewData(
                isCompleted = true,
            ),
            ListItemContainedPreviewData(
                isCompleted = false,
            ),
        )

    data class ListItemContainedPreviewData(
        val isCompleted: Boolean,
    )
}
