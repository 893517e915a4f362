/*
 * Supplies four preview states for a module section: populated, empty while loading, populated
 * again, and empty with loading off. A Compose preview iterates the sequence, and each value pairs
 * a module list with a loading flag.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.Module
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.previewdata.modulesPreviewData

class ModuleSectionPreviewParameterProvider : PreviewParameterProvider<ModuleSectionPreviewParameterProvider.ModuleSectionPreviewData> {
    override val values = sequenceOf(
        ModuleSectionPreviewData(
            modules = modulesPreviewData,
            isLoading = false,
        ),
        ModuleSectionPreviewData(
            modules = emptyList(),
            isLoading = true,
        ),
        ModuleSectionPreviewData(
            modules = modulesPreviewData,
            isLoading = false,
        ),
        ModuleSectionPreviewData(
            modules = emptyList(),
            isLoading = false,
        ),
    )

    /**
     * modules and isLoading are set independently, so an empty list appears both with and without
     * loading.
     */
    data class ModuleSectionPreviewData(
        val modules: List<Module>,
        val isLoading: Boolean,
    )
}
