/*
 * Shows a screen of selectable recipe suggestions, driven by a view model. FlexSuggestionsScreen
 * collects the view model's UI state, listens for its one-off effects, and hands the state and
 * callbacks to FlexSuggestionsContent. The content picks a skeleton, error, empty or filled
 * layout. The filled layout stacks a bordered box of main suggestions above horizontal sliders for
 * breakfast and for lunch/dinner. Every card sends taps to onRecipeClick and checkbox toggles to
 * onSuggestionSelected. The bottom button takes its label and state from selectedCount and
 * isPostSuggestionLoading, and pressing it calls postSuggestionAsFlexOption.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrorio.evromex.R as EvromexR
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.BottomActionBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.DemoTopBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.aiGradient
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.layout.MyGoalsAppContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.recipe.RecipeCard
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.ProvideShimmerProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components.FlexSuggestionMainItem
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.components.FlexSuggestionsEmptyComponent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.model.FlexOptionUiModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.vm.FlexSuggestionsEffect
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.vm.FlexSuggestionsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.suggestions.vm.FlexSuggestionsViewModel
import com.garrorio.mobile.plugin.template.R
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.Disabled
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.Loading
import org.koin.compose.viewmodel.koinViewModel

/**
 * Holds no state of its own: everything it shows comes from state, and every action leaves through
 * a callback, so previews can drive it without a view model. The layout branches are checked in a
 * fixed order (loading, then error, then empty), so a state flagged both loading and error shows
 * the skeleton.
 */
@Composable
private fun FlexSuggestionsContent(
    modifier: Modifier,
    state: FlexSuggestionsUiState,
    onBackNavigationClick: () -> Unit,
    onPostSuggestion: () -> Unit,
    onSuggestionSelected: (FlexOptionUiModel) -> Unit,
    onError: (String) -> Unit,
    onRecipeClick: (recipeId: String) -> Unit,
) {
    val selectedCount = state.selectedCount
    // Resolved here because stringResource is composable and cannot be called inside the
    // LaunchedEffect coroutine below; the resolved text is also that effect's key.
    val errorMessageGenericError =
        stringResource(R.string.tmde_mobile_mygoals_general_error_generic)
    // Example: with selectedCount 3 the plural resource is chosen for quantity 3 and gets 3 as its
    // format argument. Zero or any negative count falls through to the fixed disabled label.
    val addToFlexOptions = if (selectedCount > 0) {
        pluralStringResource(
            R.plurals.tmde_mobile_mygoals_flexplan_candidates_button_addtoflexoptions,
            selectedCount,
            selectedCount
        )
    } else {
        stringResource(R.string.tmde_mobile_mygoals_flexplan_candidates_button_disabled)
    }
    MyGoalsAppContainer(
        modifier = modifier,
    ) { _, _ ->
        Scaffold(
            topBar = {
                DemoTopBar(
                    title = stringResource(R.string.tmde_mobile_mygoals_flexplan_candidates_title),
                    navigationIconRes = EvromexR.drawable.ic_close,
                    onNavigationClick = onBackNavigationClick
                )
            },
            bottomBar = {
                if (state.shouldShowAddSuggestionsButton) {
                    // The bottom bar slot stays empty whenever shouldShowAddSuggestionsButton is
                    // false, so neither the label nor the button state matters then.
                    BottomActionBar {
                        FSBTextIconButton(
                            onClick = onPostSuggestion,
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag("add_suggestions_button_tag"),
                            text = addToFlexOptions,
                            state = when {
                                // Checked first, so while a post is loading the button shows its
                                // spinner even when selectedCount is above zero.
                                state.isPostSuggestionLoading -> Loading
                                // Example: not loading and selectedCount 2 gives Enabled; not
                                // loading and selectedCount 0 gives Disabled.
                                selectedCount > 0 -> Enabled
                                else -> Disabled
                            }
                        )
                    }
                }
            }
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(horizontal = dimensionResource(id = EvromexR.dimen.spacing_2s))
            ) {

                // Only one branch composes per frame. The skeleton is wrapped in
                // ProvideShimmerProgress so SkeletonContent can read the shared shimmer progress.
                if (state.isLoading) {
                    ProvideShimmerProgress { SkeletonContent() }
                } else if (state.isError) {
                    // Keyed on the message, so onError fires once when the error branch enters
                    // composition, not on every recomposition. It fires again only if the branch
                    // leaves and comes back or the resolved text changes. Nothing is drawn inside
                    // the Box in this branch.
                    LaunchedEffect(errorMessageGenericError) {
                        onError(errorMessageGenericError)
                    }
                } else {
                    // An empty state replaces the whole scrolling column, top box and sliders
                    // alike, with the empty component.
                    if (state.isEmpty) {
                        FlexSuggestionsEmptyComponent(
                            modifier = Modifier.padding(top = dimensionResource(id = EvromexR.dimen.spacing_2s))
                        )
                    } else {
                        // Everything below scrolls together in one vertical scroll. Children are
                        // spaced by spacing_3s, and the trailing Spacer adds room after the last
                        // one.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.spacedBy(space = dimensionResource(id = EvromexR.dimen.spacing_3s)),
                        ) {
                            // orEmpty turns a null mainBoxSuggestions into an empty list. The top
                            // box then still renders and shows its own no-results row instead of
                            // disappearing.
                            FlexSuggestionsTopBox(
                                list = state.mainBoxSuggestions.orEmpty(),
                                onRecipeClick = { onRecipeClick(it) },
                                onSuggestionSelected = onSuggestionSelected,
                                modifier = Modifier.padding(top = dimensionResource(id = EvromexR.dimen.spacing_3s))
                            )
                            // A slider section is composed only when its list is neither null nor
                            // empty, so a missing meal type leaves no title behind.
                            if (!state.breakfastSuggestions.isNullOrEmpty()) {
                                FlexSuggestionsSliderSection(
                                    title = stringResource(R.string.tmde_mobile_mygoals_flexplan_candidates_breakfast_title),
                                    tag = "flex_suggestions_breakfast_section_title_tag",
                                    list = state.breakfastSuggestions,
                                    onSuggestionClick = { onRecipeClick(it) },
                                    onSuggestionSelected = onSuggestionSelected
                                )
                            }
                            if (!state.lunchDinnerSuggestions.isNullOrEmpty()) {
                                FlexSuggestionsSliderSection(
                                    title = stringResource(R.string.tmde_mobile_mygoals_flexplan_candidates_lunchdinner_title),
                                    tag = "flex_suggestions_lunch_dinner_section_title_tag",
                                    list = state.lunchDinnerSuggestions,
                                    onSuggestionClick = { onRecipeClick(it) },
                                    onSuggestionSelected = onSuggestionSelected,
                                )
                            }
                            // This fallback appears only when both slider lists are null or empty,
                            // whatever the top box holds. Example: empty breakfast and two
                            // lunch/dinner items show only the lunch/dinner section and no
                            // fallback.
                            if (state.breakfastSuggestions.isNullOrEmpty() && state.lunchDinnerSuggestions.isNullOrEmpty()) {
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(space = dimensionResource(id = EvromexR.dimen.spacing_2s)),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The illustration is decorative (null contentDescription), so
                                    // accessibility services skip it and read only the message
                                    // next to it.
                                    Image(
                                        painter = painterResource(id = EvromexR.drawable.illu_detailed_no_results),
                                        contentDescription = null,
                                        modifier = Modifier.size(size = dimensionResource(id = EvromexR.dimen.size_80x80))
                                    )
                                    Text(
                                        text = stringResource(R.string.tmde_mobile_mygoals_flexplan_candidates_suggestions_empty_message)
                                    )
                                }
                            }
                            // Adds bottom space after the last section, on top of the spacedBy
                            // gap, so the final content does not sit flush against the scroll end.
                            Spacer(Modifier.height(dimensionResource(id = EvromexR.dimen.spacing_2s)))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Renders the content once for each state from the parameter provider, under the FontScalePreviews
 * configurations, with no-op callbacks.
 */
@Composable
@FontScalePreviews
private fun FlexSuggestionsContentPreview(
    @PreviewParameter(FlexSuggestionsContentPreviewParameterProvider::class) state: FlexSuggestionsUiState
) {
    FlexSuggestionsContent(
        modifier = Modifier,
        state = state,
        onBackNavigationClick = {},
        onPostSuggestion = {},
        onSuggestionSelected = {},
        onError = {},
        onRecipeClick = {}
    )
}

/**
 * Public entry point. It wires the view model's state and actions into the content, and it calls
 * onPostSuccess when the view model emits CloseAndRefresh and onError when it emits PostFailed.
 */
@Composable
internal fun FlexSuggestionsScreen(
    modifier: Modifier = Modifier,
    onBackNavigationClick: () -> Unit,
    onPostSuccess: () -> Unit,
    onError: (String) -> Unit,
    onRecipeClick: (recipeId: String) -> Unit,
    viewModel: FlexSuggestionsViewModel = koinViewModel()
) {
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED. Each new
    // emission recomposes everything that reads state.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val errorMessageGenericError =
        stringResource(R.string.tmde_mobile_mygoals_general_error_generic)

    // The Unit key starts this collector once when the screen enters composition. It keeps
    // collecting for as long as the screen stays composed and is not restarted by recomposition,
    // so each effect is handled once.
    LaunchedEffect(Unit) {
        viewModel.effect.collect {
            when (it) {
                FlexSuggestionsEffect.CloseAndRefresh -> onPostSuccess()
                // A failed post is reported with the same generic message as a failed load. The
                // message is resolved outside the coroutine.
                FlexSuggestionsEffect.PostFailed -> onError(errorMessageGenericError)
            }
        }
    }

    // The method references are bound to this view model instance, so the button press and
    // checkbox toggles reach the same view model whose state is shown.
    FlexSuggestionsContent(
        modifier = modifier,
        state = state,
        onBackNavigationClick = onBackNavigationClick,
        onPostSuggestion = viewModel::postSuggestionAsFlexOption,
        onSuggestionSelected = viewModel::onSuggestionSelected,
        onError = onError,
        onRecipeClick = onRecipeClick
    )
}

/**
 * Shows a titled horizontal row of 160dp recipe cards with checkboxes. A card tap passes the
 * item's recipeId, while a checkbox toggle passes the whole model, so selection follows the model
 * and navigation follows the recipe id.
 */
@Composable
private fun FlexSuggestionsSliderSection(
    title: String,
    tag: String,
    list: List<FlexOptionUiModel>,
    onSuggestionClick: (recipeId: String) -> Unit,
    onSuggestionSelected: (FlexOptionUiModel) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = title, modifier = Modifier.testTag(tag))
        Spacer(Modifier.height(dimensionResource(id = EvromexR.dimen.spacing_2s)))
        // Shared across all cards of the row so their titles keep the same height
        var reserveTwoTitleLines by remember(list) { mutableStateOf(false) }
        // Because the flag is remembered with list as its key, a new list instance resets it to
        // false. Any single card reporting title overflow switches every card in the row to two
        // title lines, and for the same list it never switches back.
        LazyRow(
            contentPadding = PaddingValues(end = dimensionResource(id = EvromexR.dimen.spacing_2s)),
            horizontalArrangement = Arrangement.spacedBy(space = dimensionResource(id = EvromexR.dimen.spacing_1s))
        ) {
            // The key ties each card's composition and scroll position to the item id rather than
            // its index. Ids must be unique within the list, because LazyRow rejects duplicate
            // keys at runtime. The key uses id while clicks use recipeId, so they are separate
            // fields.
            items(
                items = list,
                key = { it.id }
            ) { item ->
                RecipeCard(
                    title = item.recipeTitle,
                    imageUrl = item.imageUrl,
                    score = item.mealFit.toRecipeGoalScore(),
                    onClick = { onSuggestionClick(item.recipeId) },
                    showContextMenu = false,
                    isLoading = false,
                    showCheckbox = true,
                    model = item,
                    onCheckboxToggled = { onSuggestionSelected(item) },
                    modifier = Modifier.width(160.dp),
                    reserveTwoTitleLines = reserveTwoTitleLines,
                    onTitleOverflow = { reserveTwoTitleLines = true }
                )
            }
        }
    }
}

/**
 * Shows the main suggestions in a rounded, gradient-bordered box under a sparkle-icon header.
 * forEachIndexed composes every item at once, which works inside the parent verticalScroll, where
 * a vertically lazy list would get unbounded height.
 */
@Composable
private fun FlexSuggestionsTopBox(
    list: List<FlexOptionUiModel>,
    onRecipeClick: (recipeId: String) -> Unit,
    onSuggestionSelected: (FlexOptionUiModel) -> Unit,
    modifier: Modifier = Modifier
) {
    val topRoundedShape = RoundedCornerShape(size = dimensionResource(id = EvromexR.dimen.radius_2r))
    // The border is applied before the padding, so it sits on the outer edge while the header and
    // items are inset by spacing_2s inside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, Brush.aiGradient(), topRoundedShape)
            .padding(dimensionResource(id = EvromexR.dimen.spacing_2s)),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(space = dimensionResource(id = EvromexR.dimen.spacing_1s))
        ) {
            // The icon is decorative (null contentDescription). Its test tag lets UI tests find it
            // anyway.
            Icon(
                painter = painterResource(id = EvromexR.drawable.ic_sparkle_stars),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .testTag("flex_suggestions_top_box_title_icon_tag"),
            )
            Text(
                text = stringResource(R.string.tmde_mobile_mygoals_flexplan_candidates_suggestions_title),
                modifier = Modifier.testTag("flex_suggestions_top_box_title_tag")
            )
        }
        // An empty main list keeps the header and adds the same no-results illustration and
        // message used by the fallback below the sliders.
        if (list.isEmpty()) {
            Spacer(Modifier.height(dimensionResource(id = EvromexR.dimen.spacing_2s)))
            Row(
                horizontalArrangement = Arrangement.spacedBy(space = dimensionResource(id = EvromexR.dimen.spacing_2s)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = EvromexR.drawable.illu_detailed_no_results),
                    contentDescription = null,
                    modifier = Modifier.size(size = dimensionResource(id = EvromexR.dimen.size_80x80))
                )
                Text(
                    text = stringResource(R.string.tmde_mobile_mygoals_flexplan_candidates_suggestions_empty_message)
                )
            }
        } else {
            Spacer(Modifier.height(dimensionResource(id = EvromexR.dimen.spacing_3s)))
            // Each item forwards its recipeId on click and its whole model on selection, matching
            // the slider cards, so both parts of the screen feed the same view model callbacks.
            list.forEachIndexed { index, model ->
                FlexSuggestionMainItem(
                    model = model,
                    onClick = { onRecipeClick(model.recipeId) },
                    onSelected = { onSuggestionSelected(model) },
                )
                // Draws dividers only between items. Example: three items give lastIndex 2, so
                // dividers follow indexes 0 and 1 and none follows the last.
                if (index != list.lastIndex) {
                    HorizontalDivider(
                        modifier = Modifier.padding(start = 96.dp),
                        thickness = 0.33.dp
                    )
                }
            }
        }
    }
}
