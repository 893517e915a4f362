package com.evromex.android.foryou.presentation.view.composable

import a_plugin.CctaViewModel
import a_plugin.CookingCenterCommandDetailInfo
import a_plugin.CookingPillViewModel
import a_plugin.ForYouContent
import a_plugin.ForYouContentState
import a_plugin.ForYouFeed
import a_plugin.ForYouNavigator
import a_plugin.ForYouPortalFeed
import a_plugin.ForYouUiState
import a_plugin.ForYouViewModel
import a_plugin.NetworkImage
import a_plugin.NotificationCenterItem
import a_plugin.NotificationCenterViewModel2
import a_plugin.NotificationCounter
import a_plugin.ProfilePictureState
import a_plugin.ProfilePictureViewModel
import a_plugin.PromoViewModel
import a_plugin.AppLogger
import a_plugin.AppTheme
import a_plugin.conditional
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.fsb.compose.FSBAuraFloatingActionButton
import org.koin.androidx.compose.koinViewModel

/**
 * Picks the feed by state type: loaded and subscribe states share ForYouFeed, portal states get
 * ForYouPortalFeed, and every other state goes to ForYouStateSwitch with onRetry.
 */
@Composable
fun ForYouContent(
    uiState: ForYouUiState,
    focusedPills: List<String>,
    onSaveRecipe: suspend (String, Boolean) -> Boolean,
    onToggleOvenFirst: () -> Int,
    onCheckBookmarkLimit: (Int) -> Unit,
    onClickPlusPill: (String, String) -> Unit,
    onOpenMealPlan: (String, String, Boolean?) -> Unit,
    onCookingPillClick: (String, String) -> Unit,
    onRetry: () -> Unit,
    onOpenOverview: () -> Unit,
    onItemAction: (String) -> Unit,
    onPortalAction: (String) -> Unit,
    onActivityAction: (String) -> Unit,
    modifier: Modifier,
) {
    Box(modifier) {
        if (uiState !is ForYouContent && uiState !is ForYouUiState.Subscribe) {
            if (uiState is ForYouContentState) {
                ForYouPortalFeed(
                    uiState, focusedPills, onSaveRecipe, onToggleOvenFirst, onCheckBookmarkLimit, onClickPlusPill,
                    onOpenMealPlan, onCookingPillClick, onItemAction, onPortalAction, onActivityAction,
                )
            } else {
                ForYouStateSwitch(uiState, onRetry)
            }
        } else {
            ForYouFeed(
                uiState, focusedPills, onSaveRecipe, onToggleOvenFirst, onCheckBookmarkLimit, onClickPlusPill,
                onOpenMealPlan, onCookingPillClick, onOpenOverview, onItemAction,
            )
        }
    }
}

/**
 * Shows the content lambda only while uiState is a ForYouErrorState. For any other state routed
 * here, the visibility argument is false.
 */
@Composable
fun ForYouStateSwitch(
    uiState: ForYouUiState,
    content: () -> Unit,
) {
    // Fades the error content in and out
    AnimatedVisibility(uiState is ForYouUiState.Error, enter = fadeIn(), exit = fadeOut()) {
        // The load's error with its retry (declared nowhere: ErrorContentLambda 0).
        Column(Modifier.fillMaxSize().padding(dimensionResource(R.dimen.spacing_2s)), Arrangement.Center, Alignment.CenterHorizontally) {
            Text(stringResource(R.string.tmde_mobile_error_default_title), color = AppTheme.colors.text.primary)
            TextButton(content) { Text(stringResource(R.string.tmde_mobile_error_button_retry)) }
        }
    }
}

/**
 * Lays out the collection card header, the state-driven content and, optionally, the assistant
 * button.
 */
@Composable
fun ForYouBody(
    uiState: ForYouUiState,
    isBookmarkingLeftOvers: Boolean,
    navigation: MvpActivity,
    showEditPill: Boolean,
    mediaLibrary: List<NotificationCenterItem>,
    focusedPills: List<String>,
    onSaveRecipe: suspend (String, Boolean) -> Boolean,
    onToggleOvenFirst: () -> Int,
    onCheckBookmarkLimit: (Int) -> Unit,
    onClickPlusPill: (String, String) -> Unit,
    onOpenMealPlan: (String, String, Boolean?) -> Unit,
    onCookingPillClick: (String, String) -> Unit,
    onEditPill: () -> Unit,
    promo: ProfilePictureState,
    onNotificationAction: (NotificationCenterItem) -> Unit,
    onOpenCookingPill: (CookingCenterCommandDetailInfo) -> Unit,
    onRetry: () -> Unit,
    onOpenOverview: () -> Unit,
    onItemAction: (String) -> Unit,
    onPortalAction: (String) -> Unit,
    onActivityAction: (String) -> Unit,
    onAssistantClick: () -> Unit,
    showAssistantButton: Boolean,
    isAssistantActive: Boolean,
) {
    Box(Modifier.fillMaxSize().testTag("forYouScreen")) {
        Column {
            ForYouCollectionCard(
                onEditPill, mediaLibrary, promo, showEditPill, isBookmarkingLeftOvers, navigation, onNotificationAction,
                onOpenCookingPill, Modifier.fillMaxWidth().testTag("forYouHeader"), { uiState !is ForYouUiState.Error },
            )
            ForYouContent(
                uiState, focusedPills, onSaveRecipe, onToggleOvenFirst, onCheckBookmarkLimit, onClickPlusPill,
                onOpenMealPlan, onCookingPillClick, onRetry, onOpenOverview, onItemAction, onPortalAction,
                onActivityAction, Modifier.testTag("forYouContent"),
            )
        }
        // The assistant button is never drawn for a ForYouSubscribeState, even when
        // showAssistantButton is true.
        if (showAssistantButton && uiState !is ForYouUiState.Subscribe) {
            // Large screens use spacing_3s and others spacing_2s.
            val spacing = if (LocalConfiguration.current.screenWidthDp >= 600) R.dimen.spacing_3s else R.dimen.spacing_2s
            FSBAuraFloatingActionButton(
                onAssistantClick, isAssistantActive,
                Modifier.testTag("evromexAssistantButton").padding(dimensionResource(spacing)).align(Alignment.BottomEnd),
            ) { Icon(painterResource(R.drawable.ic_sparkle_stars), null) }
        }
    }
}

/**
 * Resolves any view models that the caller did not supply, collects their flows and builds the
 * callbacks that ForYouBody needs. It then registers the resume handlers.
 */
@Composable
fun ForYouScreen(
    navigation: ForYouNavigator,
    // Default view models are resolved against the hosting activity's view model store
    viewModel: ForYouViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    cookingPillViewModel: CookingPillViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    cctaViewModel: CctaViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    profilePictureViewModel: ProfilePictureViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    notificationCenterViewModel: NotificationCenterViewModel2 = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
    promoViewModel: PromoViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
) {
    val focusedPills by viewModel.forYouPortalItems.collectAsStateWithLifecycle()
    val uiState by viewModel.carouselRecommendationsState.collectAsStateWithLifecycle()
    val assistantVisible by promoViewModel.assistantVisible.collectAsStateWithLifecycle()
    val mediaLibrary by notificationCenterViewModel.items.collectAsStateWithLifecycle()
    val promo by profilePictureViewModel.content.collectAsStateWithLifecycle()
    val showEditPill by cookingPillViewModel.showEditPill.collectAsStateWithLifecycle()
    val assistantActive by promoViewModel.assistantActive.collectAsStateWithLifecycle()
    val isBookmarkingLeftOvers by viewModel.isLoading.collectAsStateWithLifecycle()
    // The same context must also be an MvpActivity here.
    val mvpActivity = LocalContext.current as MvpActivity
    val hapticFeedback = LocalHapticFeedback.current
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { notificationCenterViewModel.getNotificationCenterItem() }
    val onSaveRecipe: suspend (String, Boolean) -> Boolean = remember(hapticFeedback, cctaViewModel, mvpActivity, viewModel) {
        { recipeId, isBookmarked ->
            bookmarkRecipe({ hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress) }, cctaViewModel, mvpActivity, viewModel, recipeId, isBookmarked)
        }
    }
    val onNotificationAction: (NotificationCenterItem) -> Unit = remember(notificationCenterViewModel, navigation) {
        // The item is marked read and its link opened.
        { item -> notificationCenterViewModel.onItemInvoked(item) { link -> link?.let(NavigateToUrlReference(navigation)) } }
    }
    ForYouBody(
        uiState, isBookmarkingLeftOvers, mvpActivity, showEditPill, mediaLibrary, focusedPills,
        onSaveRecipe, remember(cctaViewModel) { SelectedPageReference(cctaViewModel) }, remember(cctaViewModel) { UpdateSelectedPageReference(cctaViewModel) },
        remember(navigation) { NavigateToRecipeDetailsPairReference(navigation) }, remember(navigation) { NavigateToRecipeDetailsReference(navigation) },
        // The tiles' context menu (ContextMenuActionReference) calls a presenter of another version; it stays out.
        { recipeId, title -> AppLogger.debug("OnContextMenuClick $title with id: $recipeId") },
        remember(navigation) { NavigateToProfileReference(navigation) }, promo, onNotificationAction,
        remember(navigation) { NavigateToCookingCenterReference(navigation) },
        // Retry captures only the ForYouViewModel, so it survives navigation changes.
        remember(viewModel) { { viewModel.loadForYou(true) } },
        // The overview's and the activity's (CapturingFunction0 21 and CapturingFunction1 16) are declared nowhere; no
        // feed part calls them. The feed's links (the hero's My goals card, a teaser's) open through NavigateToUrlReference.
        {}, remember(navigation) { NavigateToUrlReference(navigation) },
        remember(viewModel, navigation) { ExternalUrlHandler(viewModel, navigation) }, {},
        remember(navigation) { NavigateToAssistantWebViewReference(navigation) },
        assistantVisible, assistantActive,
    )
    // The init block is rebuilt when any of the three view models it captures changes.
    LaunchedEffect(viewModel, cookingPillViewModel, promoViewModel) {
        loadForYouScreenData(viewModel, cookingPillViewModel, promoViewModel)
    }
    // On resume the picture is read again, and a failed feed is loaded again.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        profilePictureViewModel.loadProfilePicture()
        if (uiState is ForYouUiState.Error) viewModel.loadForYou(true)
    }
}

/**
 * Builds the card's header row from three button slots, sized from size_40x40 and spaced with
 * spacing_1_5s.
 */
@Composable
fun ForYouCollectionCard(
    onViewMoreCollectionClicked: () -> Unit,
    collection: List<NotificationCenterItem>,
    onCollectionContentClicked: ProfilePictureState,
    isMyListsRowAnalytics: Boolean,
    isRowImpressionTracked: Boolean,
    verticalScrollModifier: MvpActivity,
    onContentImpression: (NotificationCenterItem) -> Unit,
    onViewMoreShoppingListClicked: (CookingCenterCommandDetailInfo) -> Unit,
    modifier: Modifier,
    shouldTrack: () -> Boolean,
) {
    val buttonSide = dimensionResource(R.dimen.size_40x40)
    val headerModifier = modifier.fillMaxWidth().conditional(shouldTrack()) { semantics { contentDescription = "forYouHeader" } }
        .background(AppTheme.colors.surface.primary)
        .padding(dimensionResource(R.dimen.spacing_1_5s), dimensionResource(R.dimen.spacing_1s), dimensionResource(R.dimen.spacing_1_5s), 0.dp)
    HeaderRow(
        // The start: the feed's loading.
        { if (isRowImpressionTracked) CircularProgressIndicator(Modifier.size(buttonSide)) },
        // The centre: the cooking pill, while a cooking activity is stored.
        { HeaderCenterButton(isMyListsRowAnalytics, onViewMoreShoppingListClicked) },
        // The end: the notifications and the user's picture, which opens the profile.
        {
            var open by remember { mutableStateOf(false) }
            Row {
                Box {
                    TextButton({ open = true }, Modifier.testTag("notificationBell")) {
                        Text(NotificationCounter.countUnreadItems(collection)?.toString() ?: "")
                        Icon(painterResource(R.drawable.ic_bell), stringResource(R.string.foryou_notifications))
                    }
                    DropdownMenu(open, { open = false }) {
                        collection.forEach { item ->
                            DropdownMenuItem({ Text(item.title.orEmpty()) }, { open = false; onContentImpression(item) })
                        }
                    }
                }
                IconButton(onViewMoreCollectionClicked, Modifier.size(buttonSide).clip(CircleShape)) {
                    val picture = onCollectionContentClicked as? ProfilePictureState.Picture
                    if (picture != null) NetworkImage(picture.url, Modifier.fillMaxSize(), stringResource(R.string.foryou_profile))
                    else Icon(painterResource(R.drawable.ic_profile), stringResource(R.string.foryou_profile))
                }
            }
        },
        DpSize(buttonSide, buttonSide),
        dimensionResource(R.dimen.spacing_1_5s).value,
        headerModifier,
    )
}

/**
 * Places the left, center and right buttons in three box children under a measure policy built
 * from spacer and spacerWeight.
 */
@Composable
fun HeaderRow(
    leftButton: @Composable () -> Unit,
    centerButton: @Composable () -> Unit,
    rightButton: @Composable () -> Unit,
    spacer: DpSize,
    spacerWeight: Float,
    modifier: Modifier,
) {
    // The measure policy captures spacerWeight and spacer, so it is rebuilt when either changes.
    val measurePolicy = remember(spacerWeight, spacer) { HeaderRowMeasurePolicy(spacerWeight, spacer) }
    // Buttons are emitted in a fixed order, left then center then right, each in its own box.
    Layout({ Box { leftButton() }; Box(contentAlignment = Alignment.Center) { centerButton() }; Box { rightButton() } }, modifier, measurePolicy)
}
