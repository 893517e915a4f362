/*
 * Shows the weekly meal-planning screen: the activity-scoped view model's UI state is collected
 * and turned into a scaffold with a tab top bar, a fading tab body and dialogs, and user actions
 * go back to the view model as callbacks. MyWeekScreen owns the side effects: it forwards toasts,
 * plays animation events and reports pager dates, and acknowledges each toast batch and animation
 * event back to the view model. MyWeekContent is stateless apart from its own saved date-picker
 * flag. A single WeekPagerState, made once from the first state's date, is shared by the effects,
 * the body and the local date picker.
 */
package com.evromex.android.myweek.presentation

import a_plugin.DailyPlanRecipeUIState
import a_plugin.MyWeekTabPage
import a_plugin.MyWeekTopBar
import a_plugin.MyWeekUiState
import a_plugin.MyWeekViewModel
import a_plugin.PopUpScreen
import a_plugin.RecipeRemovalPopup
import a_plugin.SelectDateDialog
import a_plugin.Tab
import a_plugin.TabAnimation
import a_plugin.ToastList
import a_plugin.ToastMessage
import a_plugin.TopBar
import a_plugin.TopBarActions
import a_plugin.WeekPagerState
import a_plugin.rememberMyWeekScrollState

import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.garrorio.evromex.R

import java.time.LocalDate

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.androidx.compose.koinViewModel

@Composable
internal fun MyWeekScreen(
    onToast: (ToastMessage) -> Unit,
    modifier: Modifier = Modifier,
    tabAnimation: TabAnimation,
    // The view model is scoped to the hosting activity
    viewModel: MyWeekViewModel = koinViewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity),
) {
    // Collection pauses while the lifecycle is below STARTED, so effects keyed on this state only
    // run while the screen is visible.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val currentOnToast by rememberUpdatedState(onToast)
    // The pager is seeded from the first currentDate only; later date changes reach it through
    // pagerState.selectDate, not through uiState.
    val pagerState = rememberSelectedDate(uiState.currentDate)
    // The week the week tab shows is kept as the screen's week start, so a restored screen opens on it.
    if (uiState.selectedTab == Tab.WEEK) {
        // Restarts on each new pager date and only while the week tab is selected, so paging on
        // other tabs reports nothing.
        LaunchedEffect(pagerState.getCurrentDate()) { MyWeekScreenCalendarWeekStartChange(viewModel)(pagerState.getCurrentDate()) }
    }

    // Runs on every ON_START, including each return from the background, not just the first
    // composition.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        viewModel.onStart()
    }

    // The effect restarts whenever the key differs; each toast goes to the latest onToast in list
    // order, and only then are the toasts acknowledged.
    LaunchedEffect(ToastList(uiState.toasts)) {
        uiState.toasts.forEach { toast -> currentOnToast(toast) }
        viewModel.onToastsShown()
    }

    // Held with remember only, so a running job is forgotten on configuration change.
    var animationJob by remember { mutableStateOf<Job?>(null) }
    val animationScope = rememberCoroutineScope()
    // The animation is launched in the composition scope instead of this effect's scope: if
    // consuming the event changes the key, this effect is cancelled, but the animation keeps
    // playing. Starting a new event cancels the previous animation first so two never overlap.
    LaunchedEffect(uiState.animationEvent) {
        uiState.animationEvent?.let { event ->
            animationJob?.cancel()
            animationJob = animationScope.launch { tabAnimation.play(event) }
            viewModel.onAnimationEventConsumed()
        }
    }

    MyWeekContent(
        state = uiState,
        pagerState = pagerState,
        tabAnimation = tabAnimation,
        onToast = onToast,
        onRecipeClick = viewModel::onRecipeClicked,
        onRecipeMove = viewModel::onRecipeMoved,
        onRemoveRecipe = viewModel::onRemoveRecipeConfirmed,
        onRemoveDismiss = viewModel::onRemoveRecipeDismissed,
        onRecipeMenuClick = viewModel::onRecipeMenuClicked,
        onDateSelected = viewModel::onDateSelected,
        onDatePickerDismiss = viewModel::onDatePickerDismissed,
        onTabSelected = { viewModel.onTabSelected(it) },
        modifier = modifier,
    )
}

@Composable
fun MyWeekContent(
    state: MyWeekUiState,
    pagerState: WeekPagerState,
    tabAnimation: TabAnimation,
    onToast: (ToastMessage) -> Unit,
    onTabSelected: (Tab) -> Unit,
    onRecipeClick: (String) -> Unit,
    onRecipeMove: (DailyPlanRecipeUIState, LocalDate, LocalDate) -> Unit,
    onRemoveRecipe: (String, LocalDate) -> Unit,
    onRemoveDismiss: () -> Unit,
    onDateSelected: (LocalDate) -> Unit = {},
    onDatePickerDismiss: () -> Unit = {},
    onRecipeMenuClick: (DailyPlanRecipeUIState, LocalDate) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Saved across configuration changes; this picker is local and separate from the
    // view-model-requested picker below, and both can show at once.
    var showDatePicker by rememberSaveable { mutableStateOf(false) }
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            MyWeekTopBar(
                state = state,
                onTabSelected = onTabSelected,
                onCalendarClick = { showDatePicker = true },
            )
        },
        contentWindowInsets = WindowInsets.systemBars,
        content = { padding ->
            AnimatedMyWeekContent(
                tab = state.selectedTab,
                tabAnimation = tabAnimation,
                pagerState = pagerState,
                onToast = onToast,
                onRecipeClick = onRecipeClick,
                onRecipeMove = onRecipeMove,
                onRecipeMenuClick = onRecipeMenuClick,
                modifier = Modifier.padding(padding),
            )
        },
    )
    val removalPopup = state.removalPopup
    if (removalPopup != null) {
        PlanningDialog(removalPopup, onRemoveRecipe, onRemoveDismiss)
    }
    // Picking a date here only moves the pager; the view model learns of it through the week-start
    // effect in MyWeekScreen.
    if (showDatePicker) {
        SelectDateDialog(
            R.string.tmde_general_button_confirm,
            { showDatePicker = false },
            onDateSelected = { date ->
                pagerState.selectDate(date)
                showDatePicker = false
            },
        )
    }
    // Shown while the view model holds a request; dismissal and selection are left to the view
    // model, which must clear the request to hide it.
    if (state.datePickerRequest != null) {
        SelectDateDialog(
            R.string.tmde_general_button_confirm,
            onDatePickerDismiss,
            onDateSelected = { onDateSelected(it) },
        )
    }
}

@Composable
fun AnimatedMyWeekContent(
    tab: Tab,
    tabAnimation: TabAnimation,
    pagerState: WeekPagerState,
    onToast: (ToastMessage) -> Unit,
    onRecipeClick: (String) -> Unit,
    onRecipeMove: (DailyPlanRecipeUIState, LocalDate, LocalDate) -> Unit,
    onRecipeMenuClick: (DailyPlanRecipeUIState, LocalDate) -> Unit,
    modifier: Modifier,
) {
    // Remembered outside AnimatedContent so every tab page, old and new, shares one scroll state
    // across switches.
    val scrollState = rememberMyWeekScrollState()
    // The outgoing and incoming tabs fade at the same time, so both pages are composed during the
    // transition.
    AnimatedContent(
        targetState = tab,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
    ) { targetTab ->
        MyWeekTabPage(
            targetTab,
            scrollState,
            modifier,
            tabAnimation,
            onToast,
            onRecipeMove,
            onRecipeMenuClick,
            pagerState,
            onRecipeClick,
        )
    }
}

/**
 * Does not hide itself: confirm sends the popup's recipe id and date, and the dialog stays until
 * the caller's removalPopup turns null.
 */
@Composable
fun PlanningDialog(
    state: RecipeRemovalPopup,
    onConfirm: (String, LocalDate) -> Unit,
    onDismiss: () -> Unit,
) {
    PopUpScreen(
        isDismissible = true,
        confirmText = R.string.tmde_planning_contextmenu_recipe_remove,
        onConfirm = { onConfirm(state.recipeId, state.date) },
        dismissText = R.string.tmde_general_button_cancel,
        onDismiss = onDismiss,
        title = R.string.tmde_mobile_planning_dialog_title,
        text = R.string.tmde_mobile_planning_dialog_text,
    )
}

@Composable
fun NamedTextField(
    title: String,
    count: Int,
    showNavigationIcon: Boolean,
    onCountClick: (Int) -> Unit,
    navigationIcon: @Composable () -> Unit,
    onAction: (Int) -> Unit,
) {
    // The navigation slot is always passed, but stays empty when showNavigationIcon is false.
    TopBar(
        title = title,
        navigationIcon = {
            if (showNavigationIcon) {
                navigationIcon()
            }
        },
        actions = { TopBarActions(count, onCountClick, onAction) },
        showDivider = false,
    )
}

// The state is created once; later changes of the date are ignored.
@Composable
fun rememberSelectedDate(date: LocalDate = LocalDate.now()): WeekPagerState {
    // The default LocalDate.now() is read on each call, but only the first composition's value
    // builds the state.
    return remember { WeekPagerState(date) }
}
