/*
 * Shows one onboarding step as a list of numeric stepper inputs, an optional rich-text description
 * and a close-confirmation popup, all inside the shared onboarding scaffold. StepperScreen gets
 * StepperViewModel from the given Koin scope, collects its state in a lifecycle-aware way and
 * hands view model callbacks to the stateless StepperScreenContent. User input goes up to the view
 * model. Back goes straight to the caller, while continue and close reach the caller only through
 * the view model's events.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.stepper

import a_plugin.AppTheme
import a_plugin.dimenDp
import androidx.activity.compose.BackHandler
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.garrorio.mobile.plugin.mg.mygoals.common.flow.collectAsLaunchedEffect
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.text.RichText
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.OnboardingClosePopUp
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.OnboardingPageScaffold
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.StepperListItem
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.toProgressFractions

import org.koin.compose.koinInject
import org.koin.core.scope.Scope

import com.garrorio.evromex.R

@Composable
fun StepperScreen(
    scope: Scope,
    onBack: () -> Unit,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val viewModel = koinInject<StepperViewModel>(scope = scope)
    val state by viewModel.state.collectAsStateWithLifecycle()
    val events = viewModel.events

    // resetOnboarding runs before onClose, so the reset is issued while this screen is still
    // composed.
    events.collectAsLaunchedEffect { event ->
        when (event) {
            StepperUiEvent.Continue -> onContinue()
            StepperUiEvent.ConfirmCloseDialog -> {
                viewModel.resetOnboarding()
                onClose()
            }
        }
    }

    // The system back gesture and the scaffold's back button both call the caller's onBack
    // directly, bypassing the view model.
    BackHandler { onBack() }
    // The close button only raises the dialog flag. The caller's onClose is reached only through
    // the ConfirmCloseDialog event.
    StepperScreenContent(
        state = state,
        onBack = onBack,
        onClose = { viewModel.setShowCloseDialog(true) },
        onContinue = viewModel::onContinueClicked,
        onValueChanged = viewModel::onValueChanged,
        onCloseConfirm = viewModel::onCloseConfirm,
        onCloseDismiss = { viewModel.setShowCloseDialog(false) },
        modifier = modifier,
        scope = scope,
    )
}

@Composable
private fun StepperScreenContent(
    state: StepperUiState,
    onBack: () -> Unit,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    onValueChanged: (Int, String) -> Unit,
    onCloseConfirm: () -> Unit,
    onCloseDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    scope: Scope? = null,
) {
    // A null progress gives zero steps, index zero and no fractions. A null title or question
    // falls back to an empty string.
    OnboardingPageScaffold(
        modifier = modifier,
        scope = scope,
        navigationTitle = state.title.orEmpty(),
        title = state.question?.questionText.orEmpty(),
        stepCount = state.progress?.chapterCount ?: 0,
        currentStep = state.progress?.chapterIndex ?: 0,
        progressFractions = state.progress?.toProgressFractions().orEmpty(),
        onBack = onBack,
        onClose = onClose,
        onContinue = onContinue,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = dimenDp(R.dimen.spacing_2s)),
            verticalArrangement = Arrangement.spacedBy(dimenDp(R.dimen.spacing_1s)),
            horizontalAlignment = Alignment.Start
        ) {
            // Null options draw no items. A null min or max falls back to 0 or 99, so an option
            // with neither gets the range 0..99.
            state.stepperAnswerOptions?.forEach { answerOption ->
                val inputRange = IntRange(answerOption.min ?: 0, answerOption.max ?: 99)

                // Each change reports the new value with this option's id, so the view model can
                // tell which option changed.
                StepperListItem(
                    title = answerOption.title ?: "",
                    description = answerOption.description,
                    value = answerOption.input,
                    range = inputRange,
                    onValueChange = { onValueChanged(it, answerOption.id) }
                )
            }

            // The description is drawn below all stepper items, and only when it is present.
            state.description?.let { RichText(document = it) }
        }

        // The popup's visibility comes only from state.showCloseDialog, which the open and dismiss
        // callbacks toggle.
        OnboardingClosePopUp(
            visible = state.showCloseDialog,
            onCloseConfirmed = onCloseConfirm,
            onCloseDialogDismissed = onCloseDismiss
        )
    }
}

@Preview
@Composable
private fun FoodPreferencesScreenPreview() {
    AppTheme {
    }
}
