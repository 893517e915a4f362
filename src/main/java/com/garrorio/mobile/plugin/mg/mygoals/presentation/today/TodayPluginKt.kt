/*
 * Hosts the Today screen. TodayEntryPoint obtains a TodayContentViewModel from Koin, collects its
 * view state in a lifecycle-aware way, turns toast events into text and wraps rendering in
 * AppTheme. renderTodayContent stacks an optional meal action sheet, the main TodayContent and an
 * optional toast inside one full-size Box. Each UI callback goes either straight to a view-model
 * method or to a private helper that navigates through PluginNavigator. The toast on screen is
 * held in a local MutableState owned by the entry point, which is cleared on dismissal along with
 * a view-model notification.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today

import a_plugin.AppTheme
import a_plugin.PluginNavigator
import a_plugin.ToastData

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseMealTimes
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.common.meal.UiMeal
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsDashboardRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsFlexOptionsRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation2.MyGoalsMealAnalysisRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.TodayContentViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.TodayContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.TodayContentState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.mealitemactionsheet.MealItemActionSheet
import com.garrorio.uicomponents.android.fsb.compose.toast.FSBToastComponents.FSBToast

import java.time.LocalDate

import org.koin.androidx.compose.koinViewModel

@Composable
fun TodayEntryPoint(
    navigator: PluginNavigator,
    modifier: Modifier = Modifier,
) {
    val viewModel: TodayContentViewModel = koinViewModel()
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    val toastState = remember { mutableStateOf<ToastData?>(null) }
    val context = LocalContext.current
    // This runs on every ON_START event, not just the first composition, so coming back from the
    // background or from another screen calls onStart again.
    LifecycleEventEffect(Lifecycle.Event.ON_START) { viewModel.onStart() }
    // Keying on viewModel starts the collector once per view-model instance and restarts it only
    // when a different instance arrives. It is cancelled when the composable leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.toastEvents.collect { event ->
            val message = context.getString(event.messageRes, *event.getArgs())
            viewModel.publishToast(message, event.toastType)
        }
    }
    AppTheme {
        renderTodayContent(modifier, viewModel, navigator, state, toastState)
    }
}

@Composable
private fun renderTodayContent(
    modifier: Modifier,
    viewModel: TodayContentViewModel,
    navigator: PluginNavigator,
    state: TodayContentState,
    toastState: MutableState<ToastData?>,
) {
    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        val mealItem = state.mealForContextMenu
        val mealTime = state.mealTimeForContextMenu
        val isMealActionSheetVisible = state.isMealItemActionSheetVisible
        // The visible flag alone is not enough, because the sheet needs a non-null meal and a
        // non-null meal time. If either is missing, nothing is rendered.
        if (isMealActionSheetVisible && mealItem != null && mealTime != null) {
            MealItemActionSheet(
                modifier = Modifier,
                viewState = state,
                meal = mealItem,
                selectedMealTime = mealTime,
                onToastDismissed = { viewModel.onToastDismissed() },
                onAddToShoppingCart = { viewModel.showNotImplementedYetToast() },
                onMoveToAnotherDay = { viewModel.onMoveToAnotherDay() },
                onRemove = { viewModel.onDeleteRecipe() },
                onSave = { time -> viewModel.onMealUpdate(time) },
                onDismiss = { dismissToastAndContextMenu(viewModel) },
                onMealItemClick = { openMealRecipeDetail(mealItem, navigator) },
            )
        }

        // The arguments are positional, so the lambdas must follow TodayContent's parameter order
        // exactly. Swapping two callbacks that have the same shape would still compile but would
        // rewire the actions.
        TodayContent(
            Modifier,
            state,
            { viewModel.onPreviousPage() },
            { viewModel.onNextPage() },
            { page -> viewModel.onPageChanged(page) },
            { flexOptionId, flexMealTime -> chooseFlexOption(viewModel, flexOptionId, flexMealTime) },
            { time -> viewModel.onAddMealTime(time) },
            { time -> viewModel.onRemoveMealTime(time) },
            { openMealAnalysis(navigator) },
            { openDashboard(navigator) },
            { openFlexOptionsAlternate(navigator) },
            { openFlexOptions(navigator) },
            { recipeId -> openRecipeDetailById(navigator, recipeId) },
            { viewModel.onBottomSheetVisibilityChanged() },
            { recipeId -> viewModel.onRecipeContextMenuSelected(recipeId) },
            { viewModel.onMealTimeScrolled() },
            { viewModel.onDeleteRecipeConfirmed() },
            { viewModel.onDeleteRecipeCancelled() },
            { selectedDate -> updateMealForDate(viewModel, selectedDate) },
            { viewModel.onMoveDatePickerDismissed() },
        )

        // Box draws its children in declaration order, so the toast, declared last, is drawn above
        // both the content and the sheet.
        val toastValue = toastState.value
        if (toastValue != null) {
            // The test tag lets UI tests find the toast.
            val toastModifier = Modifier.testTag("toast_tag")
            FSBToast(
                toastValue,
                { dismissAndClearToast(viewModel, toastState) },
                toastModifier.align(Alignment.BottomCenter),
            )
        }
    }
}

/**
 * A meal with a null recipeId ignores the click, so it never navigates without an id.
 */
private fun openMealRecipeDetail(meal: UiMeal, navigator: PluginNavigator) {
    val id = meal.recipeId
    if (id != null) {
        openRecipeDetailById(navigator, id)
    }
}

private fun openMealAnalysis(navigator: PluginNavigator) {
    navigator.navigate(MyGoalsMealAnalysisRoute())
}

private fun openFlexOptions(navigator: PluginNavigator) {
    navigator.navigate(MyGoalsFlexOptionsRoute(false))
}

/**
 * This differs from openFlexOptions only in the true flag passed to the route.
 */
private fun openFlexOptionsAlternate(navigator: PluginNavigator) {
    navigator.navigate(MyGoalsFlexOptionsRoute(true))
}

private fun openDashboard(navigator: PluginNavigator) {
    navigator.navigate(MyGoalsDashboardRoute(true))
}

private fun openRecipeDetailById(navigator: PluginNavigator, recipeId: String) {
    // Unlike the other helpers, this one navigates by a string route with the recipeId in an
    // argument map, not by a typed route object.
    navigator.navigate("evromex:recipe-detail", mapOf("recipeId" to recipeId))
}

private fun updateMealForDate(viewModel: TodayContentViewModel, date: LocalDate) {
    // Only the date is passed, by name. The sheet's onSave path calls the same method with a time
    // instead.
    viewModel.onMealUpdate(selectedDate = date)
}

private fun dismissToastAndContextMenu(viewModel: TodayContentViewModel) {
    // The sheet's onDismiss clears any toast state in the view model before closing the context
    // menu.
    viewModel.onToastDismissed()
    viewModel.onRecipeContextMenuDismissed()
}

private fun dismissAndClearToast(viewModel: TodayContentViewModel, toastState: MutableState<ToastData?>) {
    // The local state is cleared first, so the toast disappears on the next recomposition whatever
    // the view model then does.
    toastState.value = null
    viewModel.onToastDismissed()
}

private fun chooseFlexOption(viewModel: TodayContentViewModel, flexOptionId: String, mealTime: UseCaseMealTimes) {
    viewModel.onChooseFlexOptionSelected(flexOptionId, mealTime)
}
