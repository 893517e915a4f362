package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.previewdata

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.Module

/**
 * Provides preview data for module item composables.
 *
 * Provides:
 * - Modules in each OverviewProgressStatus
 *
 * Usage:
 * Add the ModulItemPreviewParameterProvider class as the provider argument to
 * your composable functions.
 */
class ModulItemPreviewParameterProvider : PreviewParameterProvider<ModulItemPreviewParameterProvider.ModulItemPreviewData> {
    /**
     * Wraps one Module so each preview receives a single parameter.
     */
    data class ModulItemPreviewData(
        val module: Module
    )

    /**
     * Picks by index, so modulesPreviewData must keep at least three entries in this order: 0 is
     * STARTED, 1 NOT_STARTED, 2 COMPLETED.
     */
    override val values: Sequence<ModulItemPreviewData> = sequenceOf(
        ModulItemPreviewData(
            modulesPreviewData[0]
        ),
        ModulItemPreviewData(
            modulesPreviewData[1]
        ),
        ModulItemPreviewData(
            modulesPreviewData[2]
        ),
        ModulItemPreviewData(
            modulesPreviewData[0]
        )
    )
}
