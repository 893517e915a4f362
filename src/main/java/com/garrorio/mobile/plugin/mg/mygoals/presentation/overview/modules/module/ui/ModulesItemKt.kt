/*
 * Lays out a column of module rows: once loading ends, it draws one ModuleItem per module, a
 * ModulesDone state when the list is empty, and a full-width view-all button. While loading, it
 * draws five two-line skeleton rows instead. Taps go out through the two callbacks, and the item
 * callback receives the tapped module. The previews wrap the composable in AppTheme, one fed by a
 * preview parameter provider and one fixed to the loading state.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.overview.OverviewListItemSkeletonTwoLines
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.Module
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton
import a_plugin.AppTheme

@Composable
fun ModulesItem(
    modules: List<Module>,
    loading: Boolean,
    onItemClicked: (Module) -> Unit,
    onShowAllClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // While loading, the bottom padding drops to zero so the skeleton column ends flush; otherwise
    // it uses spacing_1s, the same value as the gap between children.
    val bottomPadding = if (loading) 0.dp else dimensionResource(R.dimen.spacing_1s)
    Column(
        modifier = modifier.padding(bottom = bottomPadding),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)),
    ) {
        if (!loading) {
            modules.forEach { module ->
                ModuleItem(module, { onItemClicked(module) })
            }
            // This check runs after the loop, which draws nothing for an empty list, so
            // ModulesDone fills that place. The view-all button is still drawn either way.
            if (modules.isEmpty()) {
                ModulesDone()
            }
            val viewAllText = stringResource(
                com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_general_button_viewall,
            )
            // The button gets a spacing_2s top padding on top of the column's spacedBy gap, so it
            // sits further from the rows than they sit from each other.
            FSBTextIconButton(
                { onShowAllClicked() },
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = dimensionResource(R.dimen.spacing_2s)),
                viewAllText,
            )
        } else {
            // Placeholder rows while the modules are loading
            List(5) {
                // List(5) runs this lambda five times during composition, so five skeletons are
                // emitted; the resulting list itself is never used.
                OverviewListItemSkeletonTwoLines()
            }
        }
    }
}

@FontScalePreviews
@Composable
private fun ModulesItemPreview(
    @PreviewParameter(ModuleSectionPreviewParameterProvider::class) data: ModuleSectionPreviewParameterProvider.ModuleSectionPreviewData,
) {
    AppTheme {
        // Both the module list and the loading flag come from the provider's data, so each
        // provided case previews either the loaded or the loading layout.
        ModulesItem(
            modules = data.modules,
            loading = data.isLoading,
            onItemClicked = {},
            onShowAllClicked = {},
        )
    }
}

@Composable
private fun ModulesItemLoadingPreview() {
    AppTheme {
        // With loading set to true, the empty list is never read and only the skeleton rows
        // render.
        ModulesItem(
            modules = emptyList(),
            loading = true,
            onItemClicked = {},
            onShowAllClicked = {},
        )
    }
}
