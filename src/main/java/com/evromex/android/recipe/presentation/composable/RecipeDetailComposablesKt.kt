/*
 * Renders a recipe detail screen with Jetpack Compose. RecipeDetailScreen collects the presenter's
 * UI state and handles the close and rating-sheet signals. It then shows either a serving-size
 * error fragment or a Scaffold whose body goes to other composables. RecipeDetailContent owns the
 * scroll state and the measured header and bottom-panel heights, and uses them to decide when
 * BottomActionBar slides in. It picks the wide body or RecipeDetailBody, which adds each section
 * only when the loading state and model data call for it, and reports where the alternatives sit
 * so the content can scroll to them. RecipeBookmarkActions is a small row with a bookmark toggle
 * and an optional secondary action.
 */
package com.evromex.android.recipe.presentation.composable

import a_plugin.BottomActionBarContent
import a_plugin.BottomBarColorDefaults
import a_plugin.BottomBarColors
import a_plugin.BottomPanelOverlayContent
import a_plugin.BookmarkIconContent
import a_plugin.CloseRatingSheet
import a_plugin.LoadingIndicator
import a_plugin.LoadingUIState
import a_plugin.LockedRecipeSection
import a_plugin.PanelContentLambdas
import a_plugin.RecipeAlternativesSection
import a_plugin.RecipeBottomPanel
import a_plugin.RecipeCollectionsSection
import a_plugin.CampaignViewModel
import a_plugin.DevicesAndAccessoriesSection
import a_plugin.RecipeTagsSection
import a_plugin.RecipeDetailHeader
import a_plugin.RecipeDetailsPresenter
import a_plugin.InitialRatingSheetState
import a_plugin.RecipeDetailTopBarContent
import a_plugin.RecipeDetailWideBody
import a_plugin.RecipeDetailsUiModel
import a_plugin.RecipeFooterSection
import a_plugin.RecipeNotesSection
import a_plugin.RecipeHeaderActions
import a_plugin.RecipeHighlightsSection
import a_plugin.RecipeHintsSection
import a_plugin.RecipeIngredientsSection
import a_plugin.RecipeRatingSection
import a_plugin.RecipeServingsSection
import a_plugin.RecipeStepsSection
import a_plugin.RecipeTimesSection
import a_plugin.RecipeUtensilsSection
import a_plugin.RecipeVariantsSection
import a_plugin.SecondaryActionContent
import a_plugin.ServingSizeErrorArguments
import a_plugin.ShowRatingSheet
import a_plugin.VideoPlayerMediaSourceFactory
import a_plugin.appColors
import a_plugin.dataOrNull
import a_plugin.isWideLayout
import a_plugin.mapData
import a_plugin.thermomixDevices
import a_plugin.toDeviceOrAccessory
import a_plugin.putScreenArguments
import a_plugin.withScreenInsets
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evromex.android.recipe.presentation.servingsize.error.ServingSizeErrorFragment

/**
 * A row holding an optional secondary action that animates in and out, followed by a bookmark
 * button; a tap gives a long-press haptic pulse and then passes recipeId to onBookmarkClicked.
 */
@Composable
fun RecipeBookmarkActions(
    isBookmarked: Boolean,
    isBookmarkEnabled: Boolean,
    isSecondaryActionVisible: Boolean,
    onBookmarkClicked: (String) -> Unit,
    onSecondaryActionClicked: () -> Unit,
    recipeId: String,
    tint: Color,
) {
    val hapticFeedback = LocalHapticFeedback.current
    Row {
        AnimatedVisibility(visible = isSecondaryActionVisible) {
            SecondaryActionContent(hapticFeedback, onSecondaryActionClicked, tint)
        }
        // The click lambda is remembered with the haptic handle, callback and recipeId as keys, so
        // it is rebuilt whenever any of them changes and never sends an old id. The semantics
        // block below sets selected to isBookmarked, so accessibility services report the bookmark
        // state; it is remembered on that flag alone.
        IconButton(
            onClick = remember(hapticFeedback, onBookmarkClicked, recipeId) {
                { hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress); onBookmarkClicked(recipeId) }
            },
            modifier = Modifier
                .testTag("bookmarkButton")
                .semantics(mergeDescendants = false, properties = remember(isBookmarked) { { selected = isBookmarked } }),
        ) {
            BookmarkIconContent(tint, isBookmarkEnabled, isBookmarked)
        }
    }
}

/**
 * The main recipe body. It is one vertically scrolling column with a header, a wide or narrow body
 * and notes, with the bottom action bar and, on narrow layouts, the bottom panel drawn over it in
 * a Box. scrollTarget above zero asks for an automatic scroll to the alternatives and also forces
 * the bottom bar on.
 */
@Composable
fun RecipeDetailContent(
    recipeId: String,
    viewState: LoadingUIState<RecipeDetailsUiModel>,
    videoPlayerMediaSourceFactory: VideoPlayerMediaSourceFactory,
    handleHeaderActions: RecipeHeaderActions,
    onIngredientClicked: (String) -> Unit,
    onStepClicked: (Int, Int) -> Unit,
    onHintClicked: (String, String) -> Unit,
    onHintLinkClicked: (String, String) -> Unit,
    onShowAllAlternativesClicked: () -> Unit,
    onAlternativeRecipeMenuClicked: (String, String) -> Unit,
    onUnlockClicked: (String, String) -> Unit,
    onVariantSelected: (String) -> Unit,
    onVariantInfoClicked: (String, String) -> Unit,
    onVariantMenuClicked: (String, String) -> Unit,
    onScrolledToAlternatives: () -> Unit,
    onCookTodayClicked: (String) -> Unit,
    onServingSizeSelectionClicked: () -> Unit,
    paddingValues: PaddingValues,
    onBottomPanelDismissed: () -> Unit,
    scrollTarget: Int,
    isBottomPanelVisible: Boolean,
    onAlternativeRecipeClicked: (String, String) -> Unit = { _, _ -> },
    onCollectionClicked: (String, String) -> Unit = { _, _ -> },
    onTagClicked: (String) -> Unit = {},
    onMissingDeviceClicked: () -> Unit = {},
    onSaveNoteClicked: (String?, Boolean) -> Unit = { _, _ -> },
    onDeleteNoteClicked: suspend (String) -> Unit = {},
) {
    // recipe is null whenever the state carries no data, and every use below falls back on that,
    // for example treating the header as loading.
    val recipe = viewState.dataOrNull() as RecipeDetailsUiModel?
    val wideLayout = isWideLayout()
    val scrollState = rememberScrollState()
    val activity = LocalActivity.current
    // Only on narrow layouts: while the bottom panel is visible the activity is held in portrait,
    // otherwise the orientation is unspecified. onDispose resets it whenever the key changes or
    // the screen leaves composition, so the lock does not outlive the panel; with no activity
    // nothing happens.
    if (!wideLayout) {
        DisposableEffect(isBottomPanelVisible) {
            activity?.requestedOrientation = if (isBottomPanelVisible) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
            onDispose {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
    }
    // Pixel heights written by onGloballyPositioned callbacks. They start at 0, so until both are
    // measured any scroll above 0 shows the bottom bar.
    val bottomPanelHeight = remember { mutableIntStateOf(0) }
    val headerHeight = remember { mutableIntStateOf(0) }
    // Whether the bottom action bar is shown, derived from the scroll position and the measured heights
    val showBottomBar = remember(wideLayout, scrollTarget) {
        // Worked case: with a 900px header and a 300px panel, the bar appears once the scroll
        // passes 600px. wideLayout and scrollTarget are plain captured values, so they are the
        // remember keys. The scroll value and the two heights are state reads inside the lambda,
        // so they are tracked automatically.
        derivedStateOf(
            { wideLayout || scrollTarget > 0 || scrollState.value > headerHeight.intValue - bottomPanelHeight.intValue }
        )
    }
    // -1 means the alternatives have not been positioned yet; the body sets it to the y offset of
    // the alternatives box within its parent.
    val alternativesPosition = remember { mutableIntStateOf(-1) }
    // Holding the callback in updated state lets the effect below call the newest one without
    // restarting when only the lambda changes.
    val currentOnScrolledToAlternatives = rememberUpdatedState(onScrolledToAlternatives)
    // Restarts whenever readiness, the measured position or the target changes, and scrolls only
    // when the recipe is ready, a target is set and a position is known. animateScrollTo suspends
    // until done. If a key changes mid-animation, the effect is cancelled and the callback is
    // skipped.
    LaunchedEffect(recipe?.isReady(), alternativesPosition.intValue, scrollTarget) {
        if (recipe?.isReady() == true && scrollTarget > 0 && alternativesPosition.intValue >= 0) {
            scrollState.animateScrollTo(alternativesPosition.intValue)
            currentOnScrolledToAlternatives.value()
        }
    }
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().verticalScroll(scrollState)) {
            // The loading flag defaults to true when there is no recipe, and the unlocked flag
            // needs a recipe that is present and not locked. onHeaderPositioned stores the header
            // height that feeds showBottomBar.
            RecipeDetailHeader(
                viewState,
                recipeId,
                handleHeaderActions,
                recipe?.isLoading ?: true,
                recipe != null && !recipe.isLocked(),
                videoPlayerMediaSourceFactory,
                paddingValues,
                onAlternativeRecipeMenuClicked = remember(onAlternativeRecipeMenuClicked) {
                    { id: String, title: String -> onAlternativeRecipeMenuClicked(id, title) }
                },
                onHeaderPositioned = remember(scrollState) { { coordinates: LayoutCoordinates -> headerHeight.intValue = coordinates.size.height } },
            )
            // Both bodies get the same arguments. The position lambda is remembered without keys
            // because it only writes into alternativesPosition, which never changes identity.
            if (wideLayout) {
                RecipeDetailWideBody(
                    recipeId,
                    viewState,
                    onIngredientClicked,
                    onStepClicked,
                    onHintClicked,
                    onHintLinkClicked,
                    onShowAllAlternativesClicked,
                    onAlternativeRecipeMenuClicked,
                    onUnlockClicked,
                    onVariantSelected,
                    onVariantInfoClicked,
                    onVariantMenuClicked,
                    paddingValues,
                    remember { { coordinates: LayoutCoordinates -> alternativesPosition.intValue = coordinates.positionInParent().y.toInt() } },
                    onAlternativeRecipeClicked,
                    onCollectionClicked,
                    onTagClicked,
                    onMissingDeviceClicked,
                )
            } else {
                RecipeDetailBody(
                    recipeId,
                    viewState,
                    onIngredientClicked,
                    onStepClicked,
                    onHintClicked,
                    onHintLinkClicked,
                    onShowAllAlternativesClicked,
                    onAlternativeRecipeMenuClicked,
                    onUnlockClicked,
                    onVariantSelected,
                    onVariantInfoClicked,
                    onVariantMenuClicked,
                    paddingValues,
                    remember { { coordinates: LayoutCoordinates -> alternativesPosition.intValue = coordinates.positionInParent().y.toInt() } },
                    onAlternativeRecipeClicked,
                    onCollectionClicked,
                    onTagClicked,
                    onMissingDeviceClicked,
                )
            }
            // Notes appear only once a recipe exists and its model has finished loading.
            if (recipe != null && !recipe.isLoading) {
                RecipeNotesSection(recipe.asyncData.notesViewModel.note, 0.dp, 0.dp, recipeId, onSaveNoteClicked, onDeleteNoteClicked)
            }
            // Ends the column with the bottom inset plus 80dp of empty space, so the last section
            // can be scrolled clear of the bars drawn on top of it in the Box.
            Spacer(Modifier.padding(bottom = paddingValues.calculateBottomPadding()).height(80.dp))
        }
        // Visible only when the derived flag is true and the state is Content. The planned flag
        // defaults to false and the colors fall back to the standard set when there is no recipe.
        // The handover action is wired to the bar's onSettingsClicked parameter.
        BottomActionBar(
            showBottomBar.value && viewState is LoadingUIState.Content,
            paddingValues,
            recipe?.isPlanned() ?: false,
            handleHeaderActions.onMoreClick,
            handleHeaderActions.onCookTodayClick,
            handleHeaderActions.onHandoverClick,
            recipe?.bottomBarColors ?: BottomBarColorDefaults.standard,
        )
        // The panel exists only on narrow layouts with loaded content. Its measured height goes
        // into bottomPanelHeight, which moves the point where the bottom bar appears.
        if (!isWideLayout() && viewState is LoadingUIState.Content) {
            RecipeBottomPanel(
                modifier = Modifier.onGloballyPositioned(remember { { coordinates: LayoutCoordinates -> bottomPanelHeight.intValue = coordinates.size.height } }),
                backgroundColor = appColors().surface.primary,
                scrimColor = Color.Transparent,
                content = {
                    PanelContentLambdas(viewState, onCookTodayClicked, onServingSizeSelectionClicked, recipeId)
                },
                isExpanded = false,
                onDismissRequest = onBottomPanelDismissed,
            )
            // The overlay enters and leaves from below by exactly its own height, because each
            // offset lambda returns the full height it is given.
            AnimatedVisibility(
                visible = isBottomPanelVisible,
                enter = slideInVertically(initialOffsetY = remember { { height: Int -> height } }),
                exit = slideOutVertically(targetOffsetY = remember { { height: Int -> height } }),
            ) {
                BottomPanelOverlayContent(
                    viewState,
                    onBottomPanelDismissed,
                    onCookTodayClicked,
                    onServingSizeSelectionClicked,
                    recipeId,
                )
            }
        }
    }
}

/**
 * The narrow-layout section list. Locked, highlights and collections also render while the state
 * is Loading, each fed a mapped view of the state. Every other section is read from Content data.
 * Start and end padding come from paddingValues.
 */
@Composable
fun RecipeDetailBody(
    recipeId: String,
    viewState: LoadingUIState<RecipeDetailsUiModel>,
    onIngredientClicked: (String) -> Unit,
    onStepClicked: (Int, Int) -> Unit,
    onHintClicked: (String, String) -> Unit,
    onHintLinkClicked: (String, String) -> Unit,
    onShowAllAlternativesClicked: () -> Unit,
    onAlternativeRecipeMenuClicked: (String, String) -> Unit,
    onUnlockClicked: (String, String) -> Unit,
    onVariantSelected: (String) -> Unit,
    onVariantInfoClicked: (String, String) -> Unit,
    onVariantMenuClicked: (String, String) -> Unit,
    paddingValues: PaddingValues,
    onAlternativesPositioned: (LayoutCoordinates) -> Unit,
    onAlternativeRecipeClicked: (String, String) -> Unit = { _, _ -> },
    onCollectionClicked: (String, String) -> Unit = { _, _ -> },
    onTagClicked: (String) -> Unit = {},
    onMissingDeviceClicked: () -> Unit = {},
) {
    // Padding is resolved for the current layout direction, so start and end swap sides in
    // right-to-left locales.
    val layoutDirection = LocalLayoutDirection.current
    val startPadding = paddingValues.calculateStartPadding(layoutDirection)
    val endPadding = paddingValues.calculateEndPadding(layoutDirection)
    val recipe = viewState.dataOrNull() as RecipeDetailsUiModel?
    Column(Modifier.fillMaxWidth()) {
        val isLoadingState = viewState is LoadingUIState.Loading
        // Shown during loading as well as for a locked recipe. The remembered identity mapper
        // keeps the same state shape for both cases.
        if (isLoadingState || (recipe != null && recipe.isLocked())) {
            LockedRecipeSection(
                viewState.mapData(remember { { model: RecipeDetailsUiModel -> model } }),
                onUnlockClicked,
                null,
                startPadding,
                endPadding,
            )
        }
        if (isLoadingState || (recipe != null && recipe.highlights.isNotEmpty())) {
            RecipeHighlightsSection(
                viewState.mapData(remember { { model: RecipeDetailsUiModel -> model.highlights } }),
                recipe?.isHighlightsExpanded ?: false,
                startPadding = startPadding,
                endPadding = endPadding,
            )
        }
        // Unlike highlights, collections also need the model's own isLoading to be false, so they
        // stay hidden while a loaded model is still filling in.
        if (isLoadingState || (recipe != null && !recipe.isLoading && recipe.collections.isNotEmpty())) {
            RecipeCollectionsSection(
                viewState.mapData(remember { { model: RecipeDetailsUiModel -> model.collections } }),
                startPadding = startPadding,
                endPadding = endPadding,
                onCollectionClicked = onCollectionClicked,
            )
        }
        // Past this check the state is read directly as Content data.
        if (!isLoadingState) {
            @Suppress("UNCHECKED_CAST")
            val model = (viewState as LoadingUIState.Content<RecipeDetailsUiModel>).data
            val rating = model.rating
            val utensils = model.utensils
            val showVariants = model.showVariants
            val details = model.details
            val isLoading = model.isLoading
            // model.isLoading is separate from the state variant: it shows a spinner and hides the
            // sections guarded by !isLoading. Alternatives, footer, servings, times and steps
            // ignore it.
            if (isLoading) {
                LoadingIndicator()
            }
            // Variants show when the list is non-empty or showVariants is set. The highlight is
            // applied only when isVariantHighlighted and showVariants are both true.
            if (!isLoading && (model.variants.isNotEmpty() || showVariants)) {
                RecipeVariantsSection(
                    model.variants,
                    model.isVariantHighlighted && showVariants,
                    details.servingSize,
                    onVariantSelected,
                    onVariantInfoClicked,
                    onVariantMenuClicked,
                    recipeId,
                    startPadding,
                    endPadding,
                )
            }
            // The wrapping Box reports its coordinates through onAlternativesPositioned, which
            // RecipeDetailContent uses as the scroll target; without alternatives no position is
            // reported and no auto-scroll happens.
            if (model.alternatives.isNotEmpty()) {
                Box(
                    Modifier.onGloballyPositioned(
                        remember(onAlternativesPositioned) { { coordinates: LayoutCoordinates -> onAlternativesPositioned(coordinates) } }
                    )
                ) {
                    RecipeAlternativesSection(
                        startPadding,
                        endPadding,
                        model.alternatives,
                        model.alternativeCategories,
                        details.alternativesInfo,
                        remember(onAlternativeRecipeMenuClicked) { { id: String, title: String -> onAlternativeRecipeMenuClicked(id, title) } },
                        onShowAllAlternativesClicked,
                        model.alternativesFooter,
                        onAlternativeRecipeClicked,
                    )
                }
            }
            if (!isLoading && utensils.isNotEmpty()) {
                RecipeUtensilsSection(utensils, startPadding, endPadding)
            }
            // The section's device row stands for the recipe's Thermomix versions, so it shows where the recipe names one.
            if (!isLoading && thermomixDevices(model.devicesAccessoriesViewModel).any()) {
                // A missing campaign model is replaced by CampaignViewModel(null).
                // onMissingDeviceClicked is passed twice, once wrapped in a no-argument lambda and
                // once directly.
                DevicesAndAccessoriesSection(
                    startPadding.value,
                    endPadding.value,
                    model.devicesAccessoriesViewModel,
                    model.accessoryCatalog.map { it.toDeviceOrAccessory() },
                    model.asyncData.campaignViewModel ?: CampaignViewModel(null),
                    { onMissingDeviceClicked() },
                    onMissingDeviceClicked,
                    true,
                )
            }
            if (!isLoading && model.tags.isNotEmpty()) {
                RecipeTagsSection(model.tags, startPadding, endPadding, onTagClicked)
            }
            if (model.hasFooter()) {
                RecipeFooterSection(recipeId, startPadding, endPadding)
            }
            // Servings render only when the amount is non-null, and the amount is converted with
            // toInt before being passed on.
            model.servingInfo.amount?.let { amount ->
                RecipeServingsSection(startPadding, endPadding, amount.toInt())
            }
            model.totalTime?.let { totalTime ->
                RecipeTimesSection(totalTime, startPadding, endPadding)
            }
            if (rating.isVisible && !isLoading) {
                RecipeRatingSection(rating, startPadding, endPadding)
            }
            if (!isLoading && model.ingredientGroups.isNotEmpty()) {
                RecipeIngredientsSection(model.ingredientGroups, null, startPadding, endPadding, onIngredientClicked)
            }
            if (model.stepGroups.isNotEmpty()) {
                RecipeStepsSection(model.stepGroups, startPadding, endPadding, onStepClicked)
            }
            // isNullOrEmpty rules out null, which the !! on the next line depends on.
            if (!details.hints.isNullOrEmpty()) {
                RecipeHintsSection(details.hints!!, onHintClicked, onHintLinkClicked)
            }
        }
    }
}

/**
 * Entry composable for the screen. It reads the presenter's UI state, forwards close and
 * rating-sheet signals to the host callbacks, and builds the top bar and content around shared
 * mutable state.
 */
@Composable
fun RecipeDetailScreen(
    presenter: RecipeDetailsPresenter,
    videoPlayerMediaSourceFactory: VideoPlayerMediaSourceFactory,
    onAlternativeRecipeMenuClicked: (String, String) -> Unit,
    onCloseClicked: () -> Unit,
    showSuccessMessage: (Int) -> Unit,
    showErrorMessage: (String) -> Unit,
    showRatingActionSheet: (String) -> Unit,
    closeRatingActionSheet: () -> Unit,
    onMoreClicked: () -> Unit,
    onCookTodayClicked: (String) -> Unit,
    onServingSizeSelectionClicked: () -> Unit,
    modifier: Modifier = Modifier,
    isVideoEnabled: Boolean = true,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates pause in the background.
    val screenState = presenter.uiStateFlow.collectAsStateWithLifecycle()
    val recipeId = screenState.value.recipeId
    val recipe = screenState.value.recipe.dataOrNull()
    // False when there is no recipe, or when any step of the chain down to the description is null
    // or empty.
    val hasServingSizeDescription = !recipe?.details?.servingSize?.description.isNullOrEmpty()
    val servingSizeError = screenState.value.servingSizeError
    // The same scroll offset, overflow-menu and fullscreen state objects go to both the top bar
    // and the scaffold content, so each side sees the other's writes.
    val scrollOffset = remember { mutableIntStateOf(0) }
    val currentOnCloseClicked = rememberUpdatedState(onCloseClicked)
    // Compared with true, so a false or null flag does nothing; the newest close callback is used.
    LaunchedEffect(screenState.value.shouldClose) {
        if (screenState.value.shouldClose == true) {
            currentOnCloseClicked.value()
        }
    }
    // This runs in an effect keyed on the rating sheet state, so it fires once each time that
    // state becomes ShowRatingSheet or CloseRatingSheet. Both branches send the
    // same update to the presenter right after the callback.
    LaunchedEffect(recipe?.ratingSheetState) {
        // Resetting to InitialRatingSheetState makes each signal one-shot: the key changes again,
        // and the Initial and null branches do nothing.
        when (recipe?.ratingSheetState) {
            ShowRatingSheet -> {
                showRatingActionSheet(recipeId)
                presenter.updateRecipeDetails { it.copy(ratingSheetState = InitialRatingSheetState) }
            }
            CloseRatingSheet -> {
                closeRatingActionSheet()
                presenter.updateRecipeDetails { it.copy(ratingSheetState = InitialRatingSheetState) }
            }
            InitialRatingSheetState, null -> Unit
        }
    }
    val isOverflowMenuVisible = remember { mutableStateOf(false) }
    val isVideoFullScreen = remember { mutableStateOf(false) }
    // A serving-size error replaces the whole scaffold with a hosted fragment. Its arguments
    // Bundle is rebuilt on every recomposition while the error is present.
    if (servingSizeError != null) {
        val arguments = Bundle()
        putScreenArguments(arguments, ServingSizeErrorArguments(error = servingSizeError))
        AndroidFragment<ServingSizeErrorFragment>(
            modifier = Modifier.fillMaxSize().withScreenInsets(),
            arguments = arguments,
        )
    } else {
        // The wide layout uses the primary background, the narrow one the secondary.
        val containerColor = if (isWideLayout()) {
            appColors().background.primary
        } else {
            appColors().background.secondary
        }
        // contentWindowInsets is limited to the status bars, so innerPadding covers the status-bar
        // inset for the content.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                RecipeDetailTopBarContent(
                    isOverflowMenuVisible,
                    recipe,
                    onCloseClicked,
                    scrollOffset,
                    presenter,
                    recipeId,
                    screenState,
                )
            },
            containerColor = containerColor,
            contentWindowInsets = WindowInsets.statusBars,
        ) { innerPadding ->
            RecipeDetailScaffoldContent(
                presenter,
                recipeId,
                isVideoEnabled,
                videoPlayerMediaSourceFactory,
                onCookTodayClicked,
                onMoreClicked,
                onAlternativeRecipeMenuClicked,
                recipe,
                onServingSizeSelectionClicked,
                hasServingSizeDescription,
                showSuccessMessage,
                showErrorMessage,
                onCloseClicked,
                scrollOffset,
                isVideoFullScreen,
                screenState,
                isOverflowMenuVisible,
                innerPadding,
            )
        }
    }
}

/**
 * A BoxScope extension, so it can align itself to the bottom centre of the enclosing Box. It
 * slides in and out by its own full height, and resolves the layout direction here for the
 * content's padding.
 */
@Composable
fun BoxScope.BottomActionBar(
    isVisible: Boolean,
    paddingValues: PaddingValues,
    isPlanned: Boolean,
    onMoreClicked: () -> Unit,
    onCookTodayClicked: () -> Unit,
    onSettingsClicked: () -> Unit,
    colorScheme: BottomBarColors,
) {
    val layoutDirection = LocalLayoutDirection.current
    AnimatedVisibility(
        visible = isVisible,
        modifier = Modifier.align(Alignment.BottomCenter),
        enter = slideInVertically(initialOffsetY = remember { { height: Int -> height } }),
        exit = slideOutVertically(targetOffsetY = remember { { height: Int -> height } }),
    ) {
        BottomActionBarContent(
            paddingValues,
            layoutDirection,
            isPlanned,
            onCookTodayClicked,
            onMoreClicked,
            onSettingsClicked,
            colorScheme,
        )
    }
}
