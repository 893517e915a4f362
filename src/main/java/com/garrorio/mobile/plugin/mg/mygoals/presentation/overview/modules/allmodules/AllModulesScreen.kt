/*
 * Renders a modules overview in which modules are grouped into phases, with one scrollable tab per
 * phase. AllModulesScreen gets its view model from Koin, collects the view model's state with
 * lifecycle awareness, and hands that state to a stateless content composable. Tab clicks go back
 * to the view model through onSelectedIndexChanged. Back navigation and module clicks go to the
 * caller's callbacks. The content shows an error text, an empty state or the tabbed list,
 * depending on errorMessage, phases, selectedIndex and selectedModules in AllModulesUiState.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.allmodules

import a_plugin.AppTheme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SecondaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.DemoTopBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.layout.MyGoalsAppContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.Module
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewPhase
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.ModuleItem
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.ModulesDone
import com.garrorio.mobile.plugin.template.R as TemplateR

import org.koin.compose.viewmodel.koinViewModel

/**
 * Stateful entry point. The caller only handles navigation, while tab selection stays in the view
 * model, which supplies the modules to list through selectedModules.
 */
@Composable
fun AllModulesScreen(
    onBackClicked: () -> Unit,
    onModuleClicked: (Module) -> Unit,
    modifier: Modifier = Modifier,
) {
    // koinViewModel resolves the instance against the current ViewModelStoreOwner, so the same
    // view model and its selection survive recomposition.
    val viewModel = koinViewModel<AllModulesViewModel>()
    // Collection pauses while the lifecycle is below STARTED, so state updates are not drawn for a
    // screen that is not visible.
    val state by viewModel.state.collectAsStateWithLifecycle()

    AllModulesScreenContent(
        state = state,
        onBackClicked = onBackClicked,
        onModuleClicked = onModuleClicked,
        onSelectedIndexChanged = viewModel::onSelectedIndexChanged,
        modifier = modifier,
    )
}

/**
 * Takes plain state and callbacks with no view model, which lets the preview below render it with
 * any AllModulesUiState.
 */
@Composable
private fun AllModulesScreenContent(
    state: AllModulesUiState,
    onBackClicked: () -> Unit,
    onModuleClicked: (Module) -> Unit,
    onSelectedIndexChanged: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The container passes two lambda arguments that this screen ignores.
    MyGoalsAppContainer(modifier = modifier) { _, _ ->
        Scaffold(
            topBar = {
                DemoTopBar(
                    title = stringResource(TemplateR.string.tmde_mobile_mygoals_modules_title_allmodules),
                    navigationIconRes = R.drawable.ic_arrow_left,
                    onNavigationClick = onBackClicked,
                )
            },
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(
                        top = dimensionResource(R.dimen.spacing_3s),
                        start = dimensionResource(R.dimen.spacing_1s),
                        end = dimensionResource(R.dimen.spacing_1s),
                        bottom = dimensionResource(R.dimen.spacing_1s),
                    ),
            ) {
                // Copied into a local so that the null check below smart-casts it to String for
                // AllModulesError.
                val error = state.errorMessage
                // Branch order matters: an error message wins even when phases are present. With
                // no phases, the empty state is shown without any tab row.
                when {
                    error != null -> AllModulesError(error, Modifier.fillMaxSize())
                    state.phases.isEmpty() -> AllModulesEmptyState(Modifier.fillMaxSize())
                    else -> AllModulesList(
                        phases = state.phases,
                        selectedIndex = state.selectedIndex,
                        modules = state.selectedModules,
                        onSelectedIndexChanged = onSelectedIndexChanged,
                        onModuleClicked = onModuleClicked,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
    }
}

/**
 * The opt-in is required for SecondaryScrollableTabRow and tabIndicatorOffset from Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AllModulesList(
    phases: List<OverviewPhase>,
    selectedIndex: Int?,
    modules: List<Module>,
    onSelectedIndexChanged: (Int) -> Unit,
    onModuleClicked: (Module) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null selectedIndex positions the row at tab 0, and the Tab check below uses the same
        // value, so with null the first tab is drawn as selected.
        val selected = selectedIndex ?: 0
        // With a single phase the indicator is an empty lambda, so no underline is drawn beneath
        // the lone tab.
        SecondaryScrollableTabRow(
            selectedTabIndex = selected,
            edgePadding = 0.dp,
            indicator = if (phases.size > 1) {
                {
                    // With matchContentSize = false, the underline spans the full width of the
                    // selected tab rather than only its text.
                    TabRowDefaults.SecondaryIndicator(
                        Modifier.tabIndicatorOffset(selectedIndex ?: 0, matchContentSize = false),
                    )
                }
            } else {
                {}
            },
        ) {
            // For example, with three phases and selectedIndex 1, only tab 1 gets the accent
            // colour. With one phase, isSelected is always false, so that tab uses the secondary
            // colour.
            phases.forEachIndexed { index, phase ->
                val isSelected = selected == index && phases.size > 1
                // The click only reports the index. The highlight moves when the view model
                // publishes a new selectedIndex, not on the click itself.
                Tab(
                    selected = isSelected,
                    onClick = { onSelectedIndexChanged(index) },
                    text = {
                        Text(
                            text = phase.title,
                            style = AppTheme.typography.body,
                            color = if (isSelected) AppTheme.colors.text.accent else AppTheme.colors.text.secondary,
                        )
                    },
                )
            }
        }

        // When the selected phase has no modules, the empty state is placed under the tab row, so
        // the user can still switch to another phase.
        if (modules.isEmpty()) {
            AllModulesEmptyState(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.spacing_4s)),
            )
        } else {
            // Fills the space left under the tab row and scrolls on its own, while the tab row
            // stays fixed above it.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(dimensionResource(R.dimen.spacing_1s)),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s)),
            ) {
                // No key is supplied, so items are identified by position in the list, not by
                // module identity.
                items(
                    items = modules,
                ) { module ->
                    ModuleItem(
                        module = module,
                        onClick = { onModuleClicked(module) },
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}

/**
 * Used both when there are no phases and when the selected phase has no modules. Each caller
 * passes its own modifier for size and top spacing.
 */
@Composable
private fun AllModulesEmptyState(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.spacing_3s)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ModulesDone(
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Centres the message both ways in the available space. The side padding keeps wrapped lines away
 * from the screen edges.
 */
@Composable
private fun AllModulesError(
    errorText: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = errorText,
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.spacing_3s)),
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )
    }
}

/**
 * Wraps the content in AppTheme, because it reads AppTheme colours and typography. All callbacks
 * are no-ops, so tabs and modules do nothing when tapped here.
 */
@FontScalePreviews
@Composable
private fun AllModulesScreenContentPreview(
    state: AllModulesUiState,
) {
    AppTheme {
        AllModulesScreenContent(
            state = state,
            onBackClicked = {},
            onModuleClicked = {},
            onSelectedIndexChanged = {},
        )
    }
}
