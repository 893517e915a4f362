/*
 * Renders one single-choice onboarding question, using a view model resolved from the given Koin
 * scope. The public composable collects the view model's state lifecycle-aware and reacts to its
 * one-off events: Continue is forwarded to the caller, and ConfirmCloseDialog resets onboarding
 * before closing. The stateless content composable maps that state onto the shared page scaffold,
 * a choice list and a close confirmation pop-up. Every user action is routed back into the view
 * model as a callback.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.singlechoice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.common.flow.collectAsLaunchedEffect
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.SingleChoiceList
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.OnboardingClosePopUp
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.OnboardingPageScaffold
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.ChoiceAnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.toProgressFractions
import com.garrorio.uicomponents.android.fsb.compose.Disabled
import com.garrorio.uicomponents.android.fsb.compose.Enabled

import androidx.activity.compose.BackHandler
import a_plugin.AppTheme
import org.koin.core.scope.Scope
import org.koin.compose.koinInject

import kotlin.collections.firstOrNull

@Composable
fun SingleChoiceScreen(
    scope: Scope,
    onBack: () -> Unit,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The view model comes from the caller's scope, so screens sharing that scope get the same
    // instance.
    val viewModel = koinInject<SingleChoiceViewModel>(scope = scope)
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // Navigation happens only in response to these events, so the caller's onClose and onContinue
    // run only when the view model emits them.
    viewModel.events.collectAsLaunchedEffect { event ->
        when (event) {
            SingleChoiceUiEvent.ConfirmCloseDialog -> {
                // The reset runs before onClose hands control back to the caller.
                viewModel.resetOnboarding()
                onClose()
            }

            SingleChoiceUiEvent.Continue -> onContinue()
        }
    }

    // System back navigates back instead of leaving the flow
    BackHandler(onBack = { onBack() })

    SingleChoiceScreenContent(
        state = uiState,
        onBack = onBack,
        onClose = { viewModel.setShowCloseDialog(true) },
        onContinue = viewModel::onContinueClicked,
        onChoiceSelected = viewModel::onChoiceSelected,
        onCloseConfirm = viewModel::onCloseConfirm,
        onCloseDismiss = { viewModel.setShowCloseDialog(false) },
        modifier = modifier,
        scope = scope
    )
}

@Composable
private fun SingleChoiceScreenContent(
    state: SingleChoiceUiState,
    onBack: () -> Unit,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    onChoiceSelected: (String) -> Unit,
    onCloseConfirm: () -> Unit,
    onCloseDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    scope: Scope? = null,
) {
    val question = state.question
    // Answer options of any other type are dropped; a null question or null options list gives an
    // empty list.
    val choiceOptions = question?.answerOptions
        ?.filterIsInstance<ChoiceAnswerOption>()
        .orEmpty()
    val chapterLabel = state.chapterTitle
    // With no progress, the scaffold gets zero steps, index zero and no fractions.
    val chapterCount = state.progress?.chapterCount ?: 0
    val chapterIndex = state.progress?.chapterIndex ?: 0
    val chapterProgressFractions = state.progress?.toProgressFractions().orEmpty()
    val continueButtonState = if (state.isContinueEnabled) Enabled else Disabled

    // The subtitle is the title of the first choice option, or null when there is none.
    OnboardingPageScaffold(
        modifier = modifier,
        scope = scope,
        navigationTitle = chapterLabel,
        stepCount = chapterCount,
        title = question?.questionText.orEmpty(),
        subtitle = choiceOptions.firstOrNull()?.title,
        currentStep = chapterIndex,
        progressFractions = chapterProgressFractions,
        onBack = onBack,
        onClose = onClose,
        onContinue = onContinue,
        continueButtonState = continueButtonState
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.spacing_2s))
                .padding(bottom = dimensionResource(R.dimen.spacing_2s)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s))
        ) {
            // The list draws state.choices; choiceOptions above only feeds the subtitle.
            SingleChoiceList(
                choices = state.choices,
                selectedChoiceId = state.selectedChoiceId,
                onChoiceSelected = onChoiceSelected
            )
        }

        // The pop-up sits inside the scaffold content and shows while showCloseDialog is true;
        // dismissing clears the flag through the view model.
        OnboardingClosePopUp(
            visible = state.showCloseDialog,
            onCloseConfirmed = onCloseConfirm,
            onCloseDialogDismissed = onCloseDismiss
        )
    }
}

@Preview
@Composable
private fun PhysicalProfileChoiceScreenPreview() {
    AppTheme {
        // A null question and null progress exercise the fallbacks: empty title, no subtitle, zero
        // steps and no choices.
        SingleChoiceScreenContent(
            state = SingleChoiceUiState(chapterTitle = "", question = null, progress = null, choices = emptyList()),
            onBack = {},
            onClose = {},
            onContinue = {},
            onChoiceSelected = {},
            onCloseConfirm = {},
            onCloseDismiss = {}
        )
    }
}
