/*
 * Binds the daily guidance screen to a Koin-provided view model: it collects lifecycle-aware view
 * state and one-off UI events, and routes each event to the caller's callbacks. Four independent
 * state flags each compose a bottom sheet: mark-done confirmation, weight entry, recipe slider and
 * feedback. Every sheet sends user actions back into the view model, and its dismissal calls
 * onStepDeselected. Because the flags are checked separately, several sheets can be composed at
 * once if more than one flag is true. Below the sheets, a column renders the steps list according
 * to the fetching state.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrorio.mobile.plugin.mg.mygoals.common.flow.collectAsLaunchedEffect
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.DailyGuidanceNextStepsListViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.DailyGuidanceUiEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.model.DailyGuidanceNextStepsFetchingState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.feedback.DailyGuidanceFeedbackSheet
import com.garrorio.mobile.plugin.template.R
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun DailyGuidanceContainer(
    modifier: Modifier = Modifier,
    onDeepLink: (String?) -> Unit = {},
    onOpenRecipe: (String) -> Unit = {},
    onError: (String) -> Unit,
    onSuccess: (String) -> Unit,
) {
    // koinViewModel resolves the instance from the current ViewModelStoreOwner, so the same view
    // model and its state survive recomposition and configuration changes.
    val viewModel: DailyGuidanceNextStepsListViewModel = koinViewModel()
    // Collection pauses while the lifecycle is below STARTED, and each new state read through the
    // delegate triggers recomposition.
    val state by viewModel.viewState.collectAsStateWithLifecycle()

    // This flag only drives whether NextStepsList is expanded: onShowAll sets it true and onAction
    // resets it. It uses plain remember, so it resets to false after a configuration change.
    var isErrorSheetShown by remember { mutableStateOf(false) }

    // stringResource is composable and cannot be called inside the event lambda, so the message is
    // resolved here and captured by it.
    val genericError = stringResource(R.string.tmde_mobile_mygoals_general_error_generic)

    // ShowError always reports the generic message resolved above; the other two events pass their
    // payloads to the caller unchanged.
    viewModel.uiEvents.collectAsLaunchedEffect { event ->
        when (event) {
            is DailyGuidanceUiEvent.OpenDeepLink -> {
                onDeepLink.invoke(event.link)
            }

            is DailyGuidanceUiEvent.OpenRecipe -> {
                onOpenRecipe.invoke(event.recipeId)
            }

            is DailyGuidanceUiEvent.ShowError -> onError(genericError)
        }
    }

    if (state.isMarkDoneSheetActive) {
        // When the mark-done sheet is active but no step is selected, only this sheet is skipped
        // for that composition; the other sheets and the list below are still composed.
        val step = state.selectedStep
        // The title falls back to an empty string when toMarkDoneContent is null. The Done action
        // is disabled once the selected step is completed, so a finished step cannot be marked
        // again.
        if (step != null) DailyGuidanceConfirmationSheet(
            title = state.toMarkDoneContent?.text ?: "",
            step = step,
            enabled = !(state.selectedStep?.isCompleted ?: false),
            onDone = {
                viewModel.onMarkToDoneStep()
            },
            onClose = {
                viewModel.onStepDeselected()
            })
    }

    if (state.isFormSheetActive) {
        // Pressing the keyboard Done key only clears the validation error through
        // onWeightErrorDismissed; it does not submit. isDisabled follows the saving flag, while
        // isEnabled follows whether saving is currently allowed.
        DailyGuidanceWeightEntrySheet(
            weight = state.weightInput,
            onWeightChanged = {
                viewModel.onWeightChanged(it)
            },
            onDismiss = {
                viewModel.onStepDeselected()
            },
            onSubmit = {
                viewModel.onSubmitWeight()
            },
            isDisabled = state.isWeightSaving,
            isEnabled = state.isWeightSaveEnabled,
            errorMessage = if (state.hasWeightError)
                stringResource(R.string.tmde_mobile_mygoals_onboarding_error_weight_invalid)
            else
                null,
            onKeyboardDone = {
                viewModel.onWeightErrorDismissed()
            }
        )
    }

    if (state.isRecipeSliderActive) {
        // The sheet is disabled only for a completed step; with no selected step the fallback
        // leaves it enabled. onError and onSuccess pass straight to the caller, bypassing the view
        // model's event stream.
        DailyGuidanceRecipeSliderSheet(
            recipes = state.recipes,
            action = state.recipeSliderContent?.action,
            title = state.recipeSliderContent?.text ?: "",
            false,
            isDisabled = state.selectedStep?.isCompleted ?: false,
            onDismiss = {
                viewModel.onStepDeselected()
            },
            state = state.cookTodayOptionState,
            onTitleChange = {
                viewModel.onRecipeSelected(it)
            },
            onRecipeChosen = {
                viewModel.onRecipeClick(it)
            },
            onError = onError,
            onSuccess = onSuccess,
        )
    }

    if (state.isFeedbackSheetActive) {
        // step may be null here. Entity taps reuse the same onRecipeClick handler as the recipe
        // slider.
        DailyGuidanceFeedbackSheet(
            step = state.selectedStep,
            isLoading = state.isSendingFeedback,
            isSuccess = state.selectedStep?.isCompleted ?: false,
            onEntityClick = {
                viewModel.onRecipeClick(it)
            },
            onDismiss = {
                viewModel.onStepDeselected()
            },
            onSubmit = { rating, text ->
                viewModel.onSendFeedback(rating, text)
            },
        )
    }

    Column(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s))
    ) {
        // Both Hidden and Error render nothing in the column; Error only prints its message to
        // standard output.
        when (val s = state.stepsFetchingState) {
            is DailyGuidanceNextStepsFetchingState.Hidden -> {}
            is DailyGuidanceNextStepsFetchingState.Loading -> NextStepsListSkeleton()
            is DailyGuidanceNextStepsFetchingState.Error -> {
                val message = s.message
                print("error state ${message}")
            }

            is DailyGuidanceNextStepsFetchingState.Success -> {
                // Emptiness is checked on steps, but the list itself is given sortedSteps.
                if (state.steps.isEmpty()) {
                    DailyGuidanceNextStepsEmptyList()

                } else {
                    NextStepsList(
                        steps = state.sortedSteps,
                        onStepClick = {
                            viewModel.onStepSelected(it)
                        },
                        isExpanded = isErrorSheetShown,
                        onShowAll = {
                            isErrorSheetShown = true
                        },
                        onAction = {
                            isErrorSheetShown = false
                        })
                }
            }
        }
    }
}
