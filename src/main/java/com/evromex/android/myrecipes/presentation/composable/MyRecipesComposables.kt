/*
 * Renders the recipe list screen. MyRecipesScreen gets the view model scoped to the hosting
 * activity and collects its UI state with lifecycle awareness. It passes each new error to the
 * caller and then reports it handled, and hands state and callbacks to MyRecipesScaffold. The
 * scaffold adds a top bar and pull-to-refresh, and shows either a centered spinner while loading
 * or the list. The list shows a search field followed by one card per section of rows. Tablet
 * layouts highlight the selected row and hide the floating action button, while phone layouts show
 * the button and pad the list bottom to clear it.
 */
package com.evromex.android.myrecipes.presentation.composable

import a_plugin.AppTheme
import a_plugin.MyRecipeRowUIState
import a_plugin.MyRecipesFab
import a_plugin.MyRecipesTopBar
import a_plugin.RowPlaceholder
import a_plugin.MyRecipesError
import a_plugin.MyRecipesUiState
import a_plugin.MyRecipesViewModel
import a_plugin.OrganizeRowComposables
import a_plugin.isTabletLayout
import a_plugin.loadingPlaceholder
import androidx.activity.ComponentActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrorio.evromex.R
import org.koin.androidx.compose.koinViewModel

/**
 * Fixed height of the search field surface, set directly rather than taken from a dimension
 * resource.
 */
val SearchFieldHeight = 44.dp

/**
 * Bottom content padding used only when the FAB is shown; without the FAB the list uses spacing_2s
 * instead.
 */
val ListBottomSpacing = 88.dp

/**
 * Full-size box with a centered progress indicator.
 */
@Composable
private fun EmptyDivider() {
    // fillMaxSize makes the Center alignment place the spinner in the middle of the whole
    // pull-to-refresh area, not just at the top.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            color = AppTheme.colorScheme.content.accent,
        )
    }
}

/**
 * Lays out the search field as the first lazy item, then one lazy item per section. A section's
 * rows are composed together inside that single item rather than as separate lazy items. Row
 * selection is enabled only when isTablet is true.
 */
@Composable
private fun MyRecipesList(
    state: MyRecipesUiState,
    onRowClick: (MyRecipeRowUIState) -> Unit,
    onSearchClick: () -> Unit,
    isTablet: Boolean,
    showFab: Boolean,
    modifier: Modifier
) {
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .testTag("myRecipesList"),
        contentPadding = PaddingValues(
            start = dimensionResource(R.dimen.spacing_2s),
            top = dimensionResource(R.dimen.spacing_1s),
            end = dimensionResource(R.dimen.spacing_2s),
            // Leave room below the last item so the FAB does not cover it
            bottom = if (showFab) ListBottomSpacing else dimensionResource(R.dimen.spacing_2s)
        )
    ) {
        // The search field is the first item, before any section, so it scrolls away with the
        // list.
        item {
            MyRecipesSearchField(
                onClick = onSearchClick,
                modifier = Modifier
            )
        }
        // Each section becomes one item with no explicit key, so items are identified by their
        // position in the list.
        state.sections.forEach { section ->
            item {
                // A null title resource produces no header text, but the section card and its rows
                // are still drawn.
                SectionHeader(title = section.title?.let { stringResource(it) }) {
                    MyRecipesItems(
                        items = section.items,
                        isSelectionEnabled = isTablet,
                        selectedId = state.selectedId,
                        onRowClick = onRowClick
                    )
                }
            }
        }
    }
}

/**
 * Resolves the view model with the activity as store owner, so composables in the same activity
 * share one instance. isTabletLayout() is called once for isTablet and once for showFab, giving
 * them opposite values.
 */
@Composable
fun MyRecipesScreen(
    onRowClick: (MyRecipeRowUIState) -> Unit,
    onSearchClick: () -> Unit,
    onSortClick: () -> Unit,
    onFabClick: () -> Unit,
    onError: (MyRecipesError) -> Unit,
    modifier: Modifier
) {
    // The cast throws ClassCastException if the local context is not a ComponentActivity.
    val activity = LocalContext.current as ComponentActivity
    val viewModel = koinViewModel<MyRecipesViewModel>(viewModelStoreOwner = activity)

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes afterwards.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Lets the effect call the newest onError lambda without restarting when the caller passes a
    // new one on recomposition.
    val currentOnError by rememberUpdatedState(onError)

    // Keyed on the error value: the effect restarts only when that value changes, and does nothing
    // while it is null.
    LaunchedEffect(uiState.error) {
        uiState.error?.let { error ->
            currentOnError(error)
            // Called only after the caller's callback has run, so the error is delivered before it
            // is acknowledged to the view model.
            viewModel.onErrorHandled()
        }
    }

    MyRecipesScaffold(
        state = uiState,
        onRowClick = onRowClick,
        onSearchClick = onSearchClick,
        onSortClick = onSortClick,
        onRefresh = viewModel::loadAllCollectionTypes,
        onFabClick = onFabClick,
        isTablet = isTabletLayout(),
        showFab = !isTabletLayout(),
        modifier = modifier
    )
}

/**
 * Stateless scaffold driven entirely by state and callbacks. The pull indicator follows
 * state.isRefreshing and the pull gesture calls onRefresh. Only horizontal system-bar insets are
 * applied to the content, and paddingValues carries the top bar's height into the refresh box.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyRecipesScaffold(
    state: MyRecipesUiState,
    onRowClick: (MyRecipeRowUIState) -> Unit,
    onSearchClick: () -> Unit,
    onSortClick: () -> Unit,
    onRefresh: () -> Unit,
    onFabClick: () -> Unit,
    isTablet: Boolean,
    showFab: Boolean,
    modifier: Modifier
) {
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            MyRecipesTopBar(
                state = state,
                onSortClick = onSortClick
            )
        },
        containerColor = AppTheme.colorScheme.background.primary,
        contentWindowInsets = WindowInsets.systemBars.only(WindowInsetsSides.Horizontal)
    ) { paddingValues ->
        PullToRefreshBox(
            isRefreshing = state.isRefreshing,
            onRefresh = onRefresh,
            modifier = Modifier.padding(paddingValues)
        ) {
            // isLoading wins over everything else: while it is true the list, search field
            // included, is replaced by the spinner. A refresh, by contrast, keeps the list visible
            // under the pull indicator.
            if (state.isLoading) {
                EmptyDivider()
            } else {
                MyRecipesList(
                    state = state,
                    onRowClick = onRowClick,
                    onSearchClick = onSearchClick,
                    isTablet = isTablet,
                    showFab = showFab,
                    modifier = Modifier
                )
            }
            // Drawn after the content so the button sits on top of the list, pinned to the bottom
            // end of the refresh box.
            if (showFab) {
                MyRecipesFab(
                    onClick = onFabClick,
                    modifier = Modifier.align(Alignment.BottomEnd)
                )
            }
        }
    }
}

/**
 * Composes the rows of one section. Each row is wrapped in key(item.id) so its composition state
 * follows the item rather than its index when the list changes order.
 */
@Composable
private fun MyRecipesItems(
    items: List<MyRecipeRowUIState>,
    isSelectionEnabled: Boolean,
    selectedId: String?,
    onRowClick: (MyRecipeRowUIState) -> Unit,
    isLoading: Boolean = false
) {
    items.forEachIndexed { index, item ->
        key(item.id) {
            Column(
                modifier = Modifier.loadingPlaceholder(isLoading, RowPlaceholder())
            ) {
                // For example, on a phone isSelectionEnabled is false, so no row is highlighted
                // even when its id equals selectedId.
                val isSelected = isSelectionEnabled && item.id == selectedId
                OrganizeRowComposables.renderRowContent(item, isSelected, { onRowClick(item) })
                // A divider goes after every row but the last: with three rows, dividers follow
                // the rows at index 0 and 1 only.
                if (index < items.lastIndex) {
                    // Indent the divider so it starts where the row text begins
                    HorizontalDivider(
                        modifier = Modifier.padding(
                            start = dimensionResource(R.dimen.spacing_1s) + OrganizeRowComposables.rowHeight +
                                dimensionResource(R.dimen.spacing_2s)
                        ),
                        thickness = Dp.Hairline,
                        color = AppTheme.colorScheme.border.subtle
                    )
                }
            }
        }
    }
}

/**
 * Static search field that calls [onClick] when tapped.
 */
@Composable
private fun MyRecipesSearchField(
    onClick: () -> Unit,
    modifier: Modifier
) {
    // Shares the corner radius, secondary background and subtle border color used by the section
    // cards, and the test tag lets UI tests locate it.
    Surface(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(SearchFieldHeight)
            .testTag("myRecipesSearchField"),
        shape = RoundedCornerShape(dimensionResource(R.dimen.radius_r)),
        color = AppTheme.colorScheme.background.secondary,
        border = BorderStroke(1.dp, AppTheme.colorScheme.border.subtle)
    ) {
    }
}

/**
 * Draws an optional title above a rounded card that holds the given content.
 */
@Composable
private fun SectionHeader(
    title: String?,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // The title gets heading semantics so screen readers can jump between sections.
        if (title != null) {
            Text(
                text = title,
                style = AppTheme.typography.sectionHeader,
                color = AppTheme.colorScheme.content.secondary,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(R.dimen.spacing_1s),
                        end = dimensionResource(R.dimen.spacing_1s),
                        top = dimensionResource(R.dimen.spacing_3s),
                        bottom = dimensionResource(R.dimen.spacing_1s)
                    )
                    .semantics { heading() }
            )
        }
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(dimensionResource(R.dimen.radius_r)),
            color = AppTheme.colorScheme.background.secondary,
            border = BorderStroke(
                0.dp,
                AppTheme.colorScheme.border.subtle
            )
        ) {
            // Surface places its children like a Box, so this Column is needed to stack the rows
            // vertically instead of overlapping them.
            Column {
                content()
            }
        }
    }
}

private fun State<Color>.getBackgroundColor(): Color {
    return value
}
