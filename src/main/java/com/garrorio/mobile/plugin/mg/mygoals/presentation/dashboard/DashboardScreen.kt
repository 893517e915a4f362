/*
 * Composes the My goals dashboard. DashboardScreen resolves three view models from the given Koin
 * scope, collects their states with the lifecycle, and hands plain values and lambdas to
 * DashboardScreenContent, which draws the two sections. The sections never call the host directly;
 * they emit DashboardAction values, which DashboardScreen maps to host callbacks or to the meals
 * view model. Deleting a meal takes two steps: the action calls onDeleteRequested, and the
 * confirmation pop-up then shows while the meals state has a pendingDeleteMealId. Retry asks the
 * scope's DashboardMediator to refresh.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard

import a_plugin.AppTheme
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.DemoTopBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.layout.MyGoalsAppContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.ProvideShimmerProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics.ActiveTacticsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics.ActiveTacticsViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.activetactics.caloriedeficit.CalorieDeficitSection
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.MealDeleteConfirmationPopUp
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.UiMeal
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.CookingInsightsUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.CookingInsightsViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.cookedmeals.CookedMealsSection
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.foodbalance.FoodBalanceSection
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.goalfit.GoalFitSection
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals.MealSource
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals.MealsViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.mediator.DashboardMediator
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import com.garrorio.mobile.plugin.template.R as TemplateR

/** What the dashboard's sections ask of the screen. */
internal sealed interface DashboardAction {
    /**
     * Handled exactly like the system back press, through onCloseDashboard.
     */
    data object Close : DashboardAction
    /**
     * Goes straight to the host's navigation; no view model is involved.
     */
    data object ShowAllMeals : DashboardAction
    /**
     * Carries the whole UiMeal, but only its id is passed on to the meals view model.
     */
    data class DeleteMeal(val meal: UiMeal) : DashboardAction
}

/**
 * The My goals dashboard: cooking insights (cooked meals, goal fit with the latest meals, food
 * balance) and the active tactics (calorie deficit). Its view models come from [scope], the
 * dashboard scope that holds the one mediator they share; deleting a goal-fit meal goes through
 * the meals view model of the dashboard source.
 */
@Composable
fun DashboardScreen(
    scope: Scope,
    onCloseDashboard: () -> Unit,
    onMealClick: (UiMeal) -> Unit,
    onNavigateToMeals: () -> Unit,
    onUnexpectedError: () -> Unit,
) {
    // While this screen is composed, the system back press is taken from the default handling and
    // sent to onCloseDashboard.
    BackHandler { onCloseDashboard() }

    // Passing the scope makes Koin resolve these view models from the dashboard scope rather than
    // the global one.
    val cookingInsightsViewModel: CookingInsightsViewModel = koinViewModel(scope = scope)
    val activeTacticsViewModel: ActiveTacticsViewModel = koinViewModel(scope = scope)
    // MealSource.Dashboard is handed to the view model as a parameter, so this instance serves the
    // dashboard's meals.
    val mealsViewModel: MealsViewModel =
        koinViewModel(scope = scope, parameters = { parametersOf(MealSource.Dashboard) })
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and the
    // last value is kept otherwise.
    val cookingInsights by cookingInsightsViewModel.state.collectAsStateWithLifecycle()
    val activeTactics by activeTacticsViewModel.state.collectAsStateWithLifecycle()
    val meals by mealsViewModel.state.collectAsStateWithLifecycle()

    // A failed delete is reported once to the host, then cleared.
    LaunchedEffect(meals.errorMessage) {
        // The effect is keyed on the message, so it restarts on every change, including the change
        // back to null after onErrorDismissed. The null check makes that restart do nothing.
        if (meals.errorMessage != null) {
            onUnexpectedError()
            mealsViewModel.onErrorDismissed()
        }
    }

    // isLoadError comes from the meals state, not from the insights or tactics states. A meals
    // load failure therefore replaces the insights sections with the error text and hides the
    // tactics section.
    DashboardScreenContent(
        onAction = { action ->
            when (action) {
                DashboardAction.Close -> onCloseDashboard()
                DashboardAction.ShowAllMeals -> onNavigateToMeals()
                is DashboardAction.DeleteMeal -> mealsViewModel.onDeleteRequested(action.meal.id)
            }
        },
        onMealSelected = onMealClick,
        onRetry = { scope.get<DashboardMediator>().refresh() },
        cookingInsightsUiState = cookingInsights,
        activeTacticsUiState = activeTactics,
        isLoadError = meals.isLoadError,
    )

    // The pop-up is always composed; only its visible flag follows the pending delete id.
    MealDeleteConfirmationPopUp(
        visible = meals.pendingDeleteMealId != null,
        onConfirm = mealsViewModel::onDeleteConfirmed,
        onCancel = mealsViewModel::onDeleteCancelled,
    )
}

/**
 * Draws the dashboard from plain state and holds no view model. isLoadError defaults to false, so
 * callers that leave it out get the normal sections.
 */
@Composable
internal fun DashboardScreenContent(
    onAction: (DashboardAction) -> Unit,
    onMealSelected: (UiMeal) -> Unit,
    onRetry: () -> Unit,
    cookingInsightsUiState: CookingInsightsUiState,
    activeTacticsUiState: ActiveTacticsUiState,
    isLoadError: Boolean = false,
) {
    // The container's two lambda parameters are unused. In the column below, the Scaffold padding
    // is applied after verticalScroll, so it sits inside the scrolling content and the background
    // fills the whole area.
    MyGoalsAppContainer { _, _ ->
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                DemoTopBar(
                    stringResource(TemplateR.string.tmde_mobile_mygoals_dashboard_title_screen),
                    R.drawable.ic_arrow_left,
                    false,
                    { onAction(DashboardAction.Close) },
                )
            },
            contentWindowInsets = WindowInsets.safeDrawing,
        ) { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.background.primary)
                    .verticalScroll(rememberScrollState())
                    .padding(padding)
                    .padding(dimensionResource(R.dimen.spacing_2s)),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_3s)),
            ) {
                // Only this section title carries a test tag; the tactics title below has none.
                Text(
                    text = stringResource(TemplateR.string.tmde_mobile_mygoals_dashboard_section_cookinginsights_title),
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.testTag(DashboardScreenTestTags.DASHBOARD_SECTION_TITLE_TAG),
                )
                // The branch order matters: loading wins over error. For example, with isLoading
                // true and isLoadError true, the skeleton shows.
                when {
                    cookingInsightsUiState.isLoading -> ProvideShimmerProgress { Column { DashboardSectionSkeleton() } }
                    // The retry text appears only after loading has finished.
                    isLoadError -> DashboardErrorState(onRetry)
                    else -> {
                        CookedMealsSection(
                            cookedMealsProgressPercentage = cookingInsightsUiState.cookedMealsUiState.cookedMealsProgressPercentage,
                            cookedCount = cookingInsightsUiState.cookedMealsUiState.current,
                            totalCount = cookingInsightsUiState.cookedMealsUiState.goal,
                            uiDayOfWeeks = cookingInsightsUiState.cookedMealsUiState.uiDayOfWeeks,
                        )
                        // Meal clicks go straight to onMealSelected, while deletes go through the
                        // DeleteMeal action.
                        GoalFitSection(
                            goalFitProgressPercentage = cookingInsightsUiState.goalFitUiState.goalFitProgressPercentage,
                            fractionGoals = cookingInsightsUiState.goalFitUiState.fractionGoals,
                            goalFitMealList = cookingInsightsUiState.goalFitUiState.dashboardMealList,
                            showAllEnabled = cookingInsightsUiState.goalFitUiState.isShowAllEnabled,
                            onShowAllClicked = { onAction(DashboardAction.ShowAllMeals) },
                            onMealClicked = onMealSelected,
                            onMealDeleteClicked = { onAction(DashboardAction.DeleteMeal(it)) },
                        )
                        FoodBalanceSection(
                            foodBalanceProgressPercentage = cookingInsightsUiState.foodBalanceUiState.foodBalanceProgressPercentage,
                            uiFoodTypeGoals = cookingInsightsUiState.foodBalanceUiState.uiFoodTypeGoals,
                        )
                    }
                }
                // The tactics title is always shown, even while loading or after a load error.
                Text(
                    text = stringResource(TemplateR.string.tmde_mobile_mygoals_dashboard_section_tactics_title),
                    style = MaterialTheme.typography.titleMedium,
                )
                // The tactics section follows its own isLoading. When loading is done and
                // isLoadError is true, only the title remains, and the retry text appears in the
                // insights section alone.
                if (activeTacticsUiState.isLoading) {
                    ProvideShimmerProgress { Column { DashboardSectionSkeleton() } }
                } else if (!isLoadError) {
                    CalorieDeficitSection(
                        descriptionLabel = activeTacticsUiState.calorieDeficitUiState.descriptionLabel,
                        goalLabel = activeTacticsUiState.calorieDeficitUiState.goalLabel,
                        currentCalorieValue = activeTacticsUiState.calorieDeficitUiState.currentCalorieValue,
                        uiThresholds = activeTacticsUiState.calorieDeficitUiState.uiThresholds,
                    )
                }
            }
        }
    }
}

/** The generic error text ("... try again"); tapping it reloads the dashboard. */
@Composable
private fun DashboardErrorState(onRetry: () -> Unit) {
    // The whole text is clickable and calls onRetry.
    Text(
        text = stringResource(TemplateR.string.tmde_mobile_mygoals_general_error_generic),
        modifier = Modifier.clickable(onClick = onRetry),
    )
}
