/*
 * Shows every meal of one MealSource as a full screen, wiring a Koin-provided MealsViewModel into
 * a stateless content composable. MealsScreen creates the view model for the source and collects
 * its state while the lifecycle is started. It reports each pending error once and hands the
 * view-model callbacks down. MealsScreenContent picks exactly one body from the state flags:
 * loading skeleton, error text, empty state, or header plus cards. It also overlays a delete
 * confirmation whenever a deletion is pending. Deletion takes three calls: the card's trailing
 * action reports the meal id, then the pop-up either confirms or cancels, and the view model keeps
 * the pending id between those calls.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals

import a_plugin.AppTheme
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.Res
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.empty_illustration
import com.garrorio.mobile.plugin.kmp_plugin.generated.resources.ic_meal_analyser
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.DemoTopBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.layout.MyGoalsAppContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.meals.MealListContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.ProvideShimmerProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.SkeletonBox
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.SkeletonTextLines
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.MealDeleteConfirmationPopUp
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.MealItem
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.MealItemTrailingAction
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.UiMeal
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton as FSBButton

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.vectorResource
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.scope.Scope

/**
 * All Meals screen: lists every logged meal of the given [source]. Tapping a
 * meal opens its detail, the header and empty-state button start logging a
 * new meal, and the per-item "Delete" action asks for confirmation before the
 * meal is deleted via [MealsViewModel].
 */
@Composable
fun MealsScreen(
    scope: Scope,
    source: MealSource,
    onBackClicked: () -> Unit,
    onMealClicked: (UiMeal) -> Unit,
    onAddMealClick: () -> Unit = {},
    onShowError: () -> Unit = {},
) {
    // System back is sent to the same callback as the top bar arrow, so both ways of leaving the
    // screen behave the same while this composable is in composition.
    BackHandler { onBackClicked() }

    // The source goes in as a Koin parameter, and the parameters are read only when the view model
    // instance is first created for the current ViewModelStoreOwner. A different source on a later
    // recomposition therefore reuses the instance that already exists.
    val viewModel: MealsViewModel =
        koinViewModel(scope = scope, parameters = { org.koin.core.parameter.parametersOf(source) })
    // Collection pauses while the lifecycle is below STARTED, so state emitted in the background
    // appears once the screen is visible again. The delegate reads the latest value on each
    // access.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Reports a pending error once, then clears it in the view model.
    LaunchedEffect(state.errorMessage) {
        // The effect restarts on every change of the message, including the change back to null
        // caused by dismissal; the null check makes that second run a no-op.
        if (state.errorMessage != null) {
            onShowError()
            // Clearing the message after reporting resets the effect key to null. A later error
            // with the same text then changes the key again and is reported, instead of being
            // swallowed as an unchanged key.
            viewModel.onErrorDismissed()
        }
    }

    // Delete handling is passed as method references, so the content composable never touches the
    // view model and can run in previews with its default no-op callbacks.
    MealsScreenContent(
        state = state,
        onMealClick = onMealClicked,
        onBackClick = onBackClicked,
        onAddMealClick = onAddMealClick,
        onDeleteMealClick = viewModel::onDeleteRequested,
        onDeleteDismiss = viewModel::onDeleteCancelled,
        onDeleteConfirm = viewModel::onDeleteConfirmed,
    )
}

/**
 * Stateless All-Meals scaffold: `MyGoalsAppContainer` with a back-navigation
 * top bar around the loading, error, empty or list content. Split out so a
 * preview can render it without a ViewModel.
 */
@Composable
private fun MealsScreenContent(
    state: MealsUiState,
    onMealClick: (UiMeal) -> Unit,
    onBackClick: () -> Unit,
    onAddMealClick: () -> Unit = {},
    onDeleteMealClick: (String) -> Unit = {},
    onDeleteDismiss: () -> Unit = {},
    onDeleteConfirm: () -> Unit = {},
) {
    // The two values the container passes to its lambda are not used by this screen.
    MyGoalsAppContainer { _, _ ->
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                DemoTopBar(
                    stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_dashboard_allmeals_title),
                    com.garrorio.evromex.R.drawable.ic_arrow_left,
                    false,
                    onBackClick,
                )
            },
            containerColor = AppTheme.colors.background.secondary,
            contentWindowInsets = WindowInsets.safeDrawing,
        ) { padding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.background.primary),
            ) {
                // Only the Scaffold's top padding is applied, plus 18 dp, with spacing_2s on both
                // sides. Bottom spacing comes from the scrollable column instead of the Scaffold's
                // bottom padding.
                val contentModifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s),
                        top = padding.calculateTopPadding() + 18.dp,
                        end = dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s),
                    )
                // The load error replaces the list, so an empty list is never shown while it is active.
                when {
                    // Branch order sets priority. If the state is both loading and in load error,
                    // the skeleton wins. The error wins over an empty list, and only a non-empty,
                    // loaded, error-free state reaches the list.
                    state.isLoading -> MealsScrollableContent(modifier = contentModifier) {
                        MealsLoadingContent()
                    }
                    // The error text gets the same modifier as the other branches, so it occupies
                    // the same area below the top bar.
                    state.isLoadError -> MealsErrorState(modifier = contentModifier)
                    // The empty state is not wrapped in the scrolling column, so its vertically
                    // centred arrangement works against the full available height.
                    state.meals.isEmpty() -> MealsEmptyState(
                        onAddMealClick = onAddMealClick,
                        modifier = contentModifier,
                    )
                    else -> MealsScrollableContent(modifier = contentModifier) {
                        // The header count is the list size, so three meals select the plural form
                        // for three. The header never shows zero because an empty list takes the
                        // branch above.
                        MealsListHeader(mealCount = state.meals.size, onAddMealClick = onAddMealClick)
                        // Cards follow the header inside the same scrolling column, so the header
                        // scrolls away with them.
                        MealsList(
                            meals = state.meals,
                            onMealClick = onMealClick,
                            onDeleteMealClick = onDeleteMealClick,
                        )
                    }
                }
            }

            // Shown while a meal deletion awaits confirmation.
            MealDeleteConfirmationPopUp(
                visible = state.pendingDeleteMealId != null,
                onConfirm = onDeleteConfirm,
                onCancel = onDeleteDismiss,
            )
        }
    }
}

/** Vertically scrolling column holding the screen body. */
@Composable
private fun MealsScrollableContent(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The bottom padding sits after verticalScroll, so it is part of the scrolled content. It
    // appears only after the last child is reached, not as a fixed inset.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(bottom = dimensionResource(com.garrorio.evromex.R.dimen.spacing_3s)),
        content = content,
    )
}

/** Shimmering placeholder of the header row and the meal cards while the meals load. */
@Composable
private fun MealsLoadingContent() {
    // Both placeholders sit inside one ProvideShimmerProgress call, so the header and card
    // skeletons are under the same provided progress.
    ProvideShimmerProgress {
        MealsListHeaderSkeleton()
        MealsLoadingList()
    }
}

/** Generic error message shown when the meals could not be loaded. */
@Composable
private fun MealsErrorState(modifier: Modifier = Modifier) {
    // The incoming modifier already carries spacing_2s on each side, so this padding insets the
    // centred text by twice that amount horizontally.
    Box(
        modifier = modifier.padding(horizontal = dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)),
        contentAlignment = Alignment.Center,
    ) {
        // The text is generic and does not include any detail of the failure.
        Text(
            text = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_general_error_generic),
            style = MaterialTheme.typography.bodyMedium,
            color = AppTheme.colors.text.secondary,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Empty state: illustration, title, message and the "Log a Meal" button.
 */
@Composable
private fun MealsEmptyState(
    onAddMealClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same doubled horizontal inset applies here. With fillMaxSize from the content modifier,
    // Arrangement.Center centres the whole group vertically.
    Column(
        modifier = modifier.padding(horizontal = dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // A null content description marks the illustration as decorative, so accessibility
        // services skip it.
        Image(
            painter = painterResource(Res.drawable.empty_illustration),
            contentDescription = null,
            modifier = Modifier.size(144.dp),
        )
        Spacer(modifier = Modifier.height(dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)))
        // The test tag lets UI tests find the empty-state title without matching its translated
        // text.
        Text(
            modifier = Modifier.testTag("meals_empty_state_title_tag"),
            text = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_dashboard_section_goalfit_empty_title),
            style = MaterialTheme.typography.titleMedium,
            color = AppTheme.colors.text.secondary,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(dimensionResource(com.garrorio.evromex.R.dimen.spacing_1s)))
        Text(
            text = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_dashboard_section_goalfit_empty_message),
            style = MaterialTheme.typography.bodySmall,
            color = AppTheme.colors.text.secondary,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(dimensionResource(com.garrorio.evromex.R.dimen.spacing_3s)))
        // This is the same button as in the list header, so both entry points call onAddMealClick.
        LogMealButton(onClick = onAddMealClick)
    }
}

/**
 * One card per meal inside the meal list container. Tapping a card opens
 * that meal's detail; its trailing "Delete" action requests the deletion.
 */
@Composable
private fun MealsList(
    meals: List<UiMeal>,
    onMealClick: (UiMeal) -> Unit,
    onDeleteMealClick: (String) -> Unit,
) {
    MealListContainer {
        // The index is needed only to flag the last card. Keying by meal id keeps each card's
        // composition state tied to its meal rather than its position, so deleting an earlier meal
        // does not shift state onto the next card.
        meals.forEachIndexed { index, meal ->
            key(meal.id) {
                // Only the id is passed to the delete callback, and the view model resolves the
                // meal from it. With four meals, only index 3 equals lastIndex 3, so only that
                // card gets isLast.
                MealItem(
                    modifier = Modifier.padding(
                        start = dimensionResource(com.garrorio.evromex.R.dimen.spacing_1s),
                    ),
                    url = meal.url,
                    title = meal.title,
                    isLogged = meal.isLogged,
                    fit = meal.mealFit,
                    imageKey = meal.id,
                    action = MealItemTrailingAction.Delete(
                        onClick = { onDeleteMealClick(meal.id) },
                    ),
                    isLast = index == meals.lastIndex,
                    kcal = meal.calories,
                    onClicked = { onMealClick(meal) },
                )
            }
        }
    }
}

/**
 * Header row of the meals list: a plural "{count}" label and the
 * "Log a Meal" button at the end.
 */
@Composable
private fun MealsListHeader(mealCount: Int, onAddMealClick: () -> Unit) {
    // SpaceBetween pushes the count label to the start and the button to the end of the full-width
    // row.
    Row(
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(com.garrorio.evromex.R.dimen.spacing_1s)),
    ) {
        // The count is passed twice: the first selects the plural form, and the second fills the
        // format argument. A count of 1 uses the singular form, formatted with 1.
        Text(
            text = pluralStringResource(
                com.garrorio.mobile.plugin.template.R.plurals.tmde_mobile_mygoals_dashboard_allmeals_header_count,
                mealCount,
                mealCount,
            ),
            style = MaterialTheme.typography.labelLarge,
            color = AppTheme.colors.text.primary,
        )
        LogMealButton(onClick = onAddMealClick)
    }
}

/**
 * Shared "Log a Meal" button, used in the list header and in the empty state.
 */
@Composable
private fun LogMealButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The button is the aliased FSBTextIconButton, showing the shared label with the meal analyser
    // vector icon.
    FSBButton(
        onClick = onClick,
        modifier = modifier,
        text = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_mealanalysis_button_logmeal),
        iconVector = vectorResource(Res.drawable.ic_meal_analyser),
    )
}

/** Shimmer placeholder of the meal count label in the list header. */
@Composable
private fun MealsListHeaderSkeleton() {
    // A fixed 96 by 20 dp box stands in for the count label, whose real width depends on the
    // translated text.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)),
    ) {
        SkeletonBox(
            Modifier
                .width(96.dp)
                .height(20.dp),
        )
    }
}

/**
 * Shimmer placeholder of the meal cards: [rowCount] card rows inside a
 * bordered, rounded container.
 */
@Composable
private fun MealsLoadingList(rowCount: Int = 6) {
    // A bordered, rounded column mirrors the real list container, so the loading screen keeps a
    // similar outline.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 0.33.dp,
                color = AppTheme.colors.border.subtle,
                shape = RoundedCornerShape(dimensionResource(com.garrorio.evromex.R.dimen.radius_r)),
            )
            .background(
                AppTheme.colors.background.secondary,
                RoundedCornerShape(dimensionResource(com.garrorio.evromex.R.dimen.radius_2r)),
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With the default of six rows, indices 0 to 5 are drawn and only index 5 is flagged last,
        // giving five dividers. A row count of zero leaves the column empty.
        repeat(rowCount) { index ->
            MealItemSkeleton(isLast = index == rowCount - 1)
        }
    }
}

/** Shimmer placeholder of a single [MealItem] card. */
@Composable
private fun MealItemSkeleton(
    isLast: Boolean,
    minimalHeight: Dp = 62.dp,
) {
    // The start padding of spacing_1s matches the modifier given to each real MealItem, so
    // skeleton and card content line up.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = dimensionResource(com.garrorio.evromex.R.dimen.spacing_1s)),
    ) {
        // A 59 dp wide box of minimalHeight, padded by spacing_1s above and below, takes the place
        // of the meal image.
        SkeletonBox(
            Modifier
                .padding(vertical = dimensionResource(com.garrorio.evromex.R.dimen.spacing_1s))
                .width(59.dp)
                .height(minimalHeight),
            RoundedCornerShape(4.dp),
        )
        // The gap of spacing_2s separates the image placeholder from the text column.
        Spacer(modifier = Modifier.width(dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)))
        MealItemContentSkeleton(isLast = isLast, minimalHeight = minimalHeight)
    }
}

/** Shimmer placeholder of the [MealItem] text column, with a divider below unless it is the last card. */
@Composable
private fun MealItemContentSkeleton(
    isLast: Boolean,
    minimalHeight: Dp,
) {
    // The column fills the width left beside the image placeholder.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
    ) {
        // The padding leaves out the start side because the spacer before this column already
        // provides that gap.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = dimensionResource(com.garrorio.evromex.R.dimen.spacing_1s),
                    end = dimensionResource(com.garrorio.evromex.R.dimen.spacing_1s),
                    bottom = dimensionResource(com.garrorio.evromex.R.dimen.spacing_1s),
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the lines the width remaining in the row. The minimum height equal
            // to minimalHeight keeps every placeholder row at least as tall as the image box, so
            // rows stay even.
            SkeletonTextLines(
                listOf(0.78f, 0.52f),
                Modifier
                    .weight(1f)
                    .defaultMinSize(minHeight = minimalHeight),
                22.dp,
                dimensionResource(com.garrorio.evromex.R.dimen.spacing_1s),
            )
        }

        // The last row gets no divider, so the container's border closes the list without an extra
        // line.
        if (!isLast) {
            HorizontalDivider(thickness = 0.33.dp)
        }
    }
}

/**
 * Previews the All Meals content for each provided [MealsUiState] at the
 * font scales of [FontScalePreviews].
 */
@FontScalePreviews
@Composable
private fun MealsScreenContentPreview(
    @PreviewParameter(MealsUiStatePreviewParameterProvider::class) state: MealsUiState,
) {
    // AppTheme wraps the preview so the AppTheme.colors lookups inside the content resolve. The
    // delete callbacks keep their no-op defaults.
    AppTheme {
        MealsScreenContent(
            state = state,
            onMealClick = {},
            onBackClick = {},
        )
    }
}
