package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.previewdata

import androidx.compose.ui.tooling.preview.PreviewParameterProvider


/**
 * Provides preview data for module meta row composables.
 *
 * Provides:
 * - Row with minutes to complete,
 * - Row with completion date
 *
 * Usage:
 * Add the ModulesMetaRowPreviewParameterProvider class as the provider argument to
 * your composable functions.
 */
class ModulesMetaRowPreviewParameterProvider : PreviewParameterProvider<ModulesMetaRowPreviewParameterProvider.ModulesMetaRowPreviewData> {
    /**
     * minutesToComplete and completedAt default to null, so an entry need not pass the field it
     * leaves out.
     */
    data class ModulesMetaRowPreviewData(
        val knowledgeNuggetCount: Int,
        val minutesToComplete: Int? = null,
        val completedAt: String? = null
    )

    /**
     * Each entry sets only one of minutesToComplete or completedAt, leaving the other null, so one
     * preview shows each row variant.
     */
    override val values: Sequence<ModulesMetaRowPreviewData> = sequenceOf(
        ModulesMetaRowPreviewData(
            knowledgeNuggetCount = 2,
            minutesToComplete = 2,
        ),
        ModulesMetaRowPreviewData(
            knowledgeNuggetCount = 2,
            completedAt = "22.12.25"
        )
    )
}
