/*
 * Picks a module row's subtitle from its progress status. Completed and not-started modules get a
 * metadata row with the nugget count plus either the completion time or the minutes to complete.
 * Started modules get a slot component showing completed against total nuggets.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.Module
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewProgressStatus
import a_plugin.AppTheme

@Composable
fun SubtitleComposable(
    module: Module,
    modifier: Modifier = Modifier,
) {
    // Every branch takes the total from knowledgeNuggets.size; a started module with 2 of 5
    // nuggets done passes 2 and 5.
    when (module.progressStatus) {
        // completedAt is passed by name, while the not-started branch passes minutesToComplete by
        // position as the third argument.
        OverviewProgressStatus.COMPLETED -> ModuleMetaRow(
            modifier,
            module.knowledgeNuggets.size,
            completedAt = module.completedAt,
        )
        OverviewProgressStatus.NOT_STARTED -> ModuleMetaRow(
            modifier,
            module.knowledgeNuggets.size,
            module.minutesToComplete,
        )
        OverviewProgressStatus.STARTED -> ModuleSlotComponent(
            module.completedNuggets,
            module.knowledgeNuggets.size,
            modifier = modifier,
        )
    }
}

@FontScalePreviews
@Composable
private fun SubtitleComposablePreview(
    module: Module,
) {
    AppTheme {
        SubtitleComposable(module)
    }
}
