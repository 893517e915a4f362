/*
 * Shows one onboarding page on which the user types a free-text answer, with a character counter
 * and a guarded close action. FreeTextScreen gets FreeTextViewModel from the caller's Koin scope,
 * collects its state and its one-time events, and maps those events to navigation callbacks. It
 * passes the state and the view-model methods to the stateless FreeTextScreenContent, which fills
 * the shared onboarding scaffold. The close icon only opens a confirmation popup. Leaving the
 * screen waits for a ConfirmCloseDialog event from the view model, which first resets the
 * onboarding and then calls onClose. A preview renders the content with sample state.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.freetext

import a_plugin.AppTheme
import androidx.activity.compose.BackHandler
import androidx.compose.material3.Text
import com.garrorio.uicomponents.android.fsb.compose.Disabled
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import org.koin.compose.koinInject
import org.koin.core.scope.Scope

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.garrorio.mobile.plugin.mg.mygoals.common.flow.collectAsLaunchedEffect
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.OnboardingClosePopUp
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.OnboardingFreeTextItem
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.OnboardingPageScaffold
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.ChoiceAnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.FreeTextAnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingChapterProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.toProgressFractions
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingQuestion

/**
 * Stateful entry point. The same onBack callback serves both the system back gesture and the
 * scaffold's back control.
 */
@Composable
fun FreeTextScreen(
    scope: Scope,
    onBack: () -> Unit,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The view model is resolved from the supplied Scope rather than the global Koin context, so
    // its instance follows that scope.
    val viewModel: FreeTextViewModel = koinInject(scope = scope)
    // With the delegate, every new state emission recomposes the screen; collection pauses while
    // the lifecycle is below STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Events are handled here, apart from state, so that Continue and the close confirmation each
    // trigger navigation once and are not replayed on recomposition.
    viewModel.events.collectAsLaunchedEffect { event ->
        when (event) {
            FreeTextUiEvent.Continue -> onContinue()
            FreeTextUiEvent.ConfirmCloseDialog -> {
                // The reset is issued before onClose, while this screen is still composed.
                viewModel.resetOnboarding()
                onClose()
            }
        }
    }

    // Intercepts the system back press so it goes through onBack instead of the default back
    // dispatch.
    BackHandler(onBack = { onBack() })

    // Here onClose only sets the dialog flag. The onBack callback skips the view model and goes
    // straight to the caller.
    FreeTextScreenContent(
        state = state,
        onBack = onBack,
        onContinue = viewModel::onContinueClicked,
        onTextChanged = viewModel::onTextChanged,
        onCloseConfirm = viewModel::onCloseConfirm,
        onClose = { viewModel.setShowCloseDialog(true) },
        onCloseDismiss = { viewModel.setShowCloseDialog(false) },
        modifier = modifier,
        scope = scope
    )
}

/**
 * Stateless layout. The scope is nullable so the preview can render without a Koin scope.
 */
@Composable
private fun FreeTextScreenContent(
    state: FreeTextUiState,
    onBack: () -> Unit,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    onCloseConfirm: () -> Unit,
    onCloseDismiss: () -> Unit,
    onTextChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    scope: Scope? = null
) {
    // The controller can be null when no keyboard controller is available, hence the safe call
    // when hiding it.
    val current = LocalSoftwareKeyboardController.current

    OnboardingPageScaffold(
        modifier = modifier,
        scope = scope,
        navigationTitle = state.title ?: "",
        title = state.question?.questionText ?: "",
        subtitle = state.question?.answerOptions?.filterIsInstance<ChoiceAnswerOption>()?.firstOrNull()?.title,
        stepCount = state.progress?.chapterCount ?: 0,
        currentStep = state.progress?.chapterIndex ?: 0,
        progressFractions = state.progress?.toProgressFractions() ?: emptyList(),
        onBack = onBack,
        onClose = onClose,
        onContinue = { current?.hide(); onContinue() },
        continueButtonState = if (state.isContinueEnabled) Enabled else Disabled,
        bottomBarContent = {
            Spacer(modifier = Modifier.height(dimensionResource(com.garrorio.evromex.R.dimen.spacing_1s)))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Fixed label on the left; the counter on the right is pushed to the opposite edge
                // by SpaceBetween.
                Text(
                    text = stringResource(
                        com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_onboarding_label_charactersreached
                    ),
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.bodySmall
                )
                // The counter is formatted from the current length and the maximum, so the preview
                // state gives the resource the arguments 0 and 100.
                Text(
                    text = stringResource(
                        com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_onboarding_label_charactercount,
                        state.currentLength, state.maxLength
                    ),
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.bodySmall
                )
            }
        },
        content = {
            Column(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s))
                    .padding(bottom = dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(com.garrorio.evromex.R.dimen.spacing_1s)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The label comes from state.answerOption and is empty when that is null. The
                // keyboard Done action honours the same isContinueEnabled flag as the continue
                // button, so it cannot advance past a disabled button.
                OnboardingFreeTextItem(
                    label = state.answerOption?.title ?: "",
                    placeholderText = stringResource(
                        com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_onboarding_placeholder_freetext
                    ),
                    text = state.text,
                    onTextChanged = onTextChanged,
                    onDone = { if (state.isContinueEnabled) onContinue() }
                )
            }
            OnboardingClosePopUp(state.showCloseDialog, onCloseConfirm, onCloseDismiss)
        }
    )
}

/**
 * Renders the content with fixed sample data. With answerOption set to null, the text field label
 * is empty.
 */
@Preview
@Composable
private fun YourExperienceScreenPreview() {
    // The content reads AppTheme.colors and AppTheme.typography, so it has to be wrapped in
    // AppTheme.
    AppTheme {
        FreeTextScreenContent(
            state = FreeTextUiState(
                title = "Your Experience",
                question = OnboardingQuestion(
                    id = "experience",
                    questionText = "What is your level of DIY experience?",
                    isAnswered = false,
                    answerOptions = listOf(
                        ChoiceAnswerOption(
                            id = "option_1",
                            title = "I am a DIY beginner and need guidance",
                            minSelection = 0,
                            maxSelection = 1,
                            choices = emptyList(),
                        ),
                        FreeTextAnswerOption(
                            id = "option_2",
                            title = "I know my way around basic tasks"
                        )
                    )
                ),
                currentLength = 0,
                maxLength = 100,
                progress = OnboardingChapterProgress(
                    chapterCount = 3,
                    chapterIndex = 0,
                    pageCount = 2,
                    pageIndex = 0
                ),
                answerOption = null,
            ),
            onBack = {},
            onClose = {},
            onContinue = {},
            onCloseConfirm = {},
            onCloseDismiss = {},
            onTextChanged = {}
        )
    }
}
