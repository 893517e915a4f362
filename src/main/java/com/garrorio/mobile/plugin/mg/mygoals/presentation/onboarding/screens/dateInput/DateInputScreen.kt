/*
 * Renders the onboarding question that asks for a date by wiring a Koin-scoped DateInputViewModel
 * to a stateless content composable. DateInputScreen resolves the view model from the given scope,
 * observes its state flow, and turns its one-off events into the caller's navigation callbacks.
 * User actions from the scaffold, date field and close pop-up go back into view model methods, and
 * their results return as new state or as DateInputUiEvent values. Closing takes two steps: the
 * close button only shows a confirmation pop-up, and the caller's onClose runs only after a
 * ConfirmCloseDialog event.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.dateInput

import a_plugin.AppTheme
import a_plugin.dimenDp
import androidx.activity.compose.BackHandler
import androidx.compose.ui.res.stringResource
import org.koin.compose.koinInject
import org.koin.core.scope.Scope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.common.flow.collectAsLaunchedEffect
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.input.DateTextField
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.OnboardingClosePopUp
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.OnboardingPageScaffold
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingChapterProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingQuestion
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.toProgressFractions
import com.garrorio.uicomponents.android.fsb.compose.Disabled
import com.garrorio.uicomponents.android.fsb.compose.Enabled

@Composable
fun DateInputScreen(
    scope: Scope,
    onBack: () -> Unit,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The view model comes from the passed Koin scope, so screens sharing that scope can share its
    // instance.
    val viewModel = koinInject<DateInputViewModel>(scope = scope)
    // State is collected only while the lifecycle is active, and each new value recomposes the
    // content below.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Events are one-off signals kept apart from state, so a navigation action is not replayed
    // when the state is read again.
    viewModel.events.collectAsLaunchedEffect {
        when (it) {
            DateInputUiEvent.Continue -> onContinue()
            // resetOnboarding is called before onClose, so the reset is requested before the
            // caller leaves the flow.
            DateInputUiEvent.ConfirmCloseDialog -> {
                viewModel.resetOnboarding()
                onClose()
            }
        }
    }

    // The system back gesture goes to the same onBack as the scaffold's back action.
    BackHandler(onBack = { onBack() })

    // The show and hide lambdas are two views of the single setShowCloseDialog flag.
    DateInputScreenContent(
        state = state,
        onBack = onBack,
        hideCloseDialog = { viewModel.setShowCloseDialog(false) },
        onContinueClicked = viewModel::onContinueClicked,
        onCloseConfirm = viewModel::onCloseConfirm,
        showCloseDialog = { viewModel.setShowCloseDialog(true) },
        onConfirm = viewModel::onConfirm,
        onDateChanged = viewModel::onDateChanged,
        onDateDialogClosed = viewModel::onDateDialogClosed,
        modifier = modifier,
        scope = scope
    )
}

@Composable
private fun DateInputScreenContent(
    state: DateInputUiState,
    onBack: () -> Unit,
    showCloseDialog: () -> Unit,
    onContinueClicked: () -> Unit,
    onCloseConfirm: () -> Unit,
    hideCloseDialog: () -> Unit,
    onConfirm: () -> Unit,
    onDateChanged: (Long) -> Unit,
    onDateDialogClosed: () -> Unit,
    modifier: Modifier = Modifier,
    scope: Scope? = null
) {
    // Missing data falls back to neutral values: a null question gives an empty title, and a null
    // progress gives step 0 of 0 with no fractions. With chapterIndex 0 and chapterCount 3, the
    // scaffold shows step 0 of 3.
    OnboardingPageScaffold(
        navigationTitle = state.chapterTitle,
        title = state.question?.questionText.orEmpty(),
        stepCount = state.progress?.chapterCount ?: 0,
        currentStep = state.progress?.chapterIndex ?: 0,
        progressFractions = state.progress?.toProgressFractions().orEmpty(),
        onBack = onBack,
        onClose = showCloseDialog,
        onContinue = onContinueClicked,
        continueButtonState = when {
            // Continue can be tapped only while the state marks the answer as acceptable.
            state.isContinueEnabled -> Enabled
            else -> Disabled
        },
        scope = scope,
        modifier = modifier
    ) {
        // The date field converts a null pick into no call at all, so onDateChanged only ever
        // receives a concrete Long.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(dimenDp(R.dimen.spacing_2s))
        ) {
            // Picker selection is bounded by minDate and maxDate from the state. The same
            // localized string serves as both label and placeholder.
            DateTextField(
                label = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_onboarding_placeholder_birthday),
                placeholder = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_onboarding_placeholder_birthday),
                text = state.displayDateText,
                selectedDate = state.selectedDate,
                dialogSubtitle = state.selectedDateText,
                minDate = state.minDate,
                maxDate = state.maxDate,
                onConfirm = onConfirm,
                onDateChanged = { date -> date?.let(onDateChanged) },
                onDismissed = onDateDialogClosed
            )
        }
        // The pop-up's visibility comes from state. Confirming goes to onCloseConfirm, and
        // dismissing clears the flag.
        OnboardingClosePopUp(state.showCloseDialog, onCloseConfirm, hideCloseDialog)
    }
}

@FontScalePreviews
@Composable
private fun DateInputScreenPreview() {
    AppTheme {
        // Null bounds and dates show the empty, unconstrained field.
        val state = DateInputUiState(
            question = OnboardingQuestion(
                id = "birthday",
                questionText = "When is your birthday?",
                isAnswered = false,
                answerOptions = emptyList(),
            ),
            chapterTitle = "Personal",
            progress = OnboardingChapterProgress(
                pageIndex = 0,
                pageCount = 3,
                chapterIndex = 0,
                chapterCount = 3
            ),
            minDate = null,
            maxDate = null,
            selectedDate = null,
            selectedDateText = null,
            displayDate = null,
            displayDateText = null,
        )

        // The scope is left out here, so the scaffold receives null and the preview needs no Koin
        // setup.
        DateInputScreenContent(
            state = state,
            onBack = {},
            onContinueClicked = {},
            hideCloseDialog = {},
            onCloseConfirm = {},
            showCloseDialog = {},
            onDateDialogClosed = {},
            onDateChanged = {},
            onConfirm = {}
        )
    }
}
