package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.previewdata

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.Module

/**
 * Provides preview data for SubtitleComponent composables.
 *
 * Provides:
 * - Sequence of mock Module instances.
 *
 * Usage:
 * Add the SubtitleComponentPreviewParameterProvider class as the provider argument to
 * your composable functions.
 */
class SubtitleComponentPreviewParameterProvider : PreviewParameterProvider<Module> {
    /**
     * Emits all five modules in list order, so three previews show a COMPLETED module.
     */
    override val values: Sequence<Module> = modulesPreviewData.asSequence()
}
