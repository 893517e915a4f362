/*
 * Builds the flex options screen, in which FlexOptionsScreen collects the view model's UI state
 * and passes it to FlexOptionContent, which draws it and sends every user action back out through
 * callbacks. The entry point wraps the error, success and submit callbacks so the view model hears
 * of each outcome before the caller does. Inside the content, tapping an item's context menu
 * stores that item's id in local state, and a non-null id opens ContextMenuBottomSheet for it. The
 * sheet's callbacks then either clear that id and reset visibility, or, on removal, submit and
 * hide the sheet while keeping the id.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.flexoptions.screen

import a_plugin.AppTheme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.DpSize
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.BottomActionBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.DemoTopBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.layout.MyGoalsAppContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.ProvideShimmerProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.contextmenu.ContextMenuBottomSheet
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components.FlexOptionEmptyComponent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components.FlexOptionItemSkeleton
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components.FlexOptionsList
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.flexoptions.vm.FlexOptionsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.flexoptions.vm.FlexOptionsViewModel
import com.garrorio.mobile.plugin.template.R
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton
import org.koin.compose.viewmodel.koinViewModel

/**
 * Draws FlexOptionContent for a given state inside AppTheme with no-op callbacks, so the layout
 * can be shown without a view model.
 */
@Composable
private fun FlexOptionContentPreview(
    state: FlexOptionsUiState
) {
    AppTheme {
        FlexOptionContent(
            state = state,
            onBackNavigationClick = {},
            onRecommendationsClick = {},
            onItemClick = {},
            onError = {},
            onSuccess = { _, _ -> },
            onSubmit = {},
        )
    }
}

/**
 * Holds no screen data of its own: everything comes from state. Only the open-menu id and the
 * sheet's visibility flag live here as remembered state.
 */
@Composable
private fun FlexOptionContent(
    state: FlexOptionsUiState,
    onBackNavigationClick: () -> Unit,
    onRecommendationsClick: () -> Unit,
    onItemClick: (String) -> Unit,
    onError: (String) -> Unit,
    onSuccess: (String, String) -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier,
) {
    MyGoalsAppContainer(
        modifier = modifier
    ) { _, _ ->
        Scaffold(
            topBar = {
                DemoTopBar(
                    title = stringResource(R.string.tmde_mobile_mygoals_flexplan_options_title),
                    navigationIconRes = com.garrorio.evromex.R.drawable.ic_arrow_left,
                    onNavigationClick = { onBackNavigationClick() },
                )
            },
            bottomBar = {
                if (!state.isLoading && state.errorMessage == null) {
                    BottomActionBar { _ ->
                        FSBTextIconButton(
                            onClick = onRecommendationsClick,
                            iconVector = ImageVector.vectorResource(com.garrorio.evromex.R.drawable.ic_sparkle_stars),
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag("flex_options_select_recommendations_button_tag"),
                            text = stringResource(R.string.tmde_mobile_mygoals_flexplan_options_button_selectrecommendations)
                        )
                    }
                }
            },
            content = { innerPadding ->
                // Id of the flex option whose context menu is open, null when closed
                val selectedFlexOptionId = remember { mutableStateOf<String?>(null) }

                Column(
                    modifier = Modifier.fillMaxSize().padding(innerPadding),
                ) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        // Branches are tried top to bottom, so loading hides everything else, and
                        // when isEmpty() is true the error branch is never reached, even if
                        // errorMessage is set.
                        when {
                            state.isLoading -> ProvideShimmerProgress { FlexOptionItemSkeleton() }
                            state.isEmpty() -> FlexOptionEmptyComponent()
                            // Keyed on the message, so onError fires once for each distinct
                            // message, not on every recomposition. This branch draws nothing in
                            // the box.
                            state.errorMessage != null -> LaunchedEffect(state.errorMessage) {
                                state.errorMessage?.let(onError)
                            }
                            else -> FlexOptionsList(
                                flexOptions = state.flexOptions,
                                onItemClick = {
                                    onItemClick(it.recipeId)
                                },
                                onContextMenuClick = { id ->
                                    selectedFlexOptionId.value = id
                                })
                        }
                    }

                    // Starts true and is remembered outside the let, so its value persists while
                    // no sheet is shown. For example, a removal calls onSubmit and sets it to
                    // false while the id stays set, keeping the sheet composed but hidden. A later
                    // onSuccess then reports the id and message, clears the id and sets it back to
                    // true for the next menu.
                    val isContextMenuVisible = remember { mutableStateOf(true) }

                    // The sheet exists only while an id is selected. Each callback uses the
                    // captured flexOptionId, so success is reported for the option that opened the
                    // sheet. Dismissal clears the id but leaves the visibility flag as it is.
                    selectedFlexOptionId.value?.let { flexOptionId ->
                        ContextMenuBottomSheet(
                            id = flexOptionId,
                            onDismiss = {
                                selectedFlexOptionId.value = null
                            },
                            onSuccess = { message ->
                                onSuccess(flexOptionId, message)
                                selectedFlexOptionId.value = null
                                isContextMenuVisible.value = true
                            },
                            onError = {
                                onError(it)
                                selectedFlexOptionId.value = null
                                isContextMenuVisible.value = true
                            },
                            onRemoved = {
                                onSubmit()
                                isContextMenuVisible.value = false
                            },
                            showRemoveOption = true,
                            isSheetVisible = isContextMenuVisible.value
                        )
                    }
                }
            }
        )
    }
}

/**
 * Entry point of the "Flex Options" screen.
 *
 * @param modifier Compose modifier
 * @param onBackNavigationClick Triggered when user clicks the back navigation button in the top bar
 * @param onItemClick Triggered when user clicks on a Flex Option item
 * @param onError Triggered when an error occurs
 */
@Composable
fun FlexOptionsScreen(
    modifier: Modifier = Modifier,
    onBackNavigationClick: () -> Unit,
    onItemClick: (String) -> Unit,
    onError: (String) -> Unit,
    onSuccess: (String) -> Unit,
    onRecommendationsClick: () -> Unit = {},
    model: FlexOptionsViewModel = koinViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, and the last value is kept for
    // recomposition.
    val state by model.uiState.collectAsStateWithLifecycle()

    // Every wrapper notifies the view model first and then the caller. onSuccess gives the caller
    // only the message and drops the id. onSubmit reaches only the view model. onError runs
    // onFlexOptionSubmissionFailed both for sheet errors and for an errorMessage coming from the
    // state.
    FlexOptionContent(
        state = state,
        onBackNavigationClick = onBackNavigationClick,
        onRecommendationsClick = onRecommendationsClick,
        onItemClick = onItemClick,
        onError = {
            model.onFlexOptionSubmissionFailed()
            onError(it)
        },
        onSuccess = { id, message ->
            model.onFlexOptionAdded(id)
            onSuccess(message)
        },
        onSubmit = {
            model.onFlexOptionSubmitted()
        },
        modifier = modifier
    )
}
