/*
 * Shows one onboarding question whose answers can be picked in any combination, with an optional
 * free-text answer and a close-confirmation pop-up. MultiChoiceScreen gets a MultiChoiceViewModel
 * from the given Koin scope and collects its state. It sends every user action back to that view
 * model as a callback and turns the view model's one-off events into navigation.
 * MultiChoiceContent draws the state inside the shared onboarding scaffold and scrolls the answers
 * into view when the keyboard opens. OtherAnswerItem draws the free-text field with a character
 * counter.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.multichoice

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.common.flow.collectAsLaunchedEffect
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.MultiChoiceList
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.OnboardingClosePopUp
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.OnboardingPageScaffold
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.ChoiceAnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingChapterProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingChoice
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingQuestion
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.toProgressFractions
import a_plugin.AppTheme
import com.garrorio.uicomponents.android.fsb.compose.Disabled
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.FsbTextField

import kotlinx.coroutines.delay

import org.koin.compose.koinInject
import org.koin.core.scope.Scope

@Composable
internal fun MultiChoiceScreen(
    scope: Scope,
    onBack: () -> Unit,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The view model comes from the scope passed in rather than a global one, so it lives as long
    // as that scope's definition allows.
    val viewModel = koinInject<MultiChoiceViewModel>(scope = scope)
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and each
    // new state recomposes the content.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Leaving the screen happens here, not in the click callbacks: Continue and close only run
    // after the view model emits the matching event.
    viewModel.events.collectAsLaunchedEffect { event ->
        when (event) {
            MultiChoiceUiEvent.Continue -> onContinue()
            // The onboarding is reset before onClose runs, so the reset call is made while this
            // screen is still composed.
            MultiChoiceUiEvent.ConfirmCloseDialog -> {
                viewModel.resetOnboarding()
                onClose()
            }
        }
    }

    // Sends the system back gesture to the same onBack callback as the scaffold's back button.
    BackHandler {
        onBack()
    }
    MultiChoiceContent(
        state = state,
        onBack = onBack,
        onClose = {
            viewModel.setShowCloseDialog(true)
        },
        onContinue = viewModel::onContinueClicked,
        onChoiceToggled = viewModel::onChoiceToggled,
        onOtherAnswerChanged = viewModel::onOtherAnswerChanged,
        onCloseDialog = viewModel::onCloseConfirm,
        onCloseDialogDismiss = {
            viewModel.setShowCloseDialog(false)
        },
        modifier = modifier,
        scope = scope,
    )
}

/**
 * Stateless rendering of MultiChoiceUiState, kept apart from the view model so the preview can
 * call it with a hand-built state and a null scope.
 */
@Composable
private fun MultiChoiceContent(
    state: MultiChoiceUiState,
    onBack: () -> Unit,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    onChoiceToggled: (String) -> Unit,
    onOtherAnswerChanged: (String) -> Unit,
    onCloseDialog: () -> Unit,
    onCloseDialogDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    scope: Scope? = null,
) {
    val scrollState = rememberScrollState()
    val keyboardController = LocalSoftwareKeyboardController.current
    // Question fields that are null fall back to an empty string, 0 or an empty list, so the
    // scaffold can render before a question has loaded.
    OnboardingPageScaffold(
        modifier = modifier,
        scope = scope,
        navigationTitle = state.title.orEmpty(),
        title = state.question?.questionText.orEmpty(),
        subtitle = state.question?.answerOptions
            ?.filterIsInstance<ChoiceAnswerOption>()
            ?.firstOrNull()
            ?.title,
        stepCount = state.progress?.chapterCount ?: 0,
        currentStep = state.progress?.chapterIndex ?: 0,
        progressFractions = state.progress?.toProgressFractions() ?: emptyList(),
        onBack = onBack,
        onClose = onClose,
        onContinue = {
            keyboardController?.hide()
            onContinue()
        },
        scrollState = scrollState,
        continueButtonState = if (state.isContinueEnabled) Enabled else Disabled,
    ) {
        // Open means the IME bottom inset is greater than zero. The flag is kept as separate state
        // so the scroll effect below restarts only when the keyboard opens or closes, not on every
        // inset change while it animates.
        var isKeyboardOpen by remember { mutableStateOf(false) }
        val keyboardHeight = WindowInsets.ime.getBottom(LocalDensity.current)
        LaunchedEffect(keyboardHeight) {
            isKeyboardOpen = keyboardHeight > 0
        }
        // Scroll target taken from the answer column's measured height and updated on every layout
        // pass, so it follows the list and the free-text field as they resize.
        var scrollHeight by remember { mutableFloatStateOf(0f) }
        // If the keyboard closes during the delay, the key changes and Compose cancels this
        // effect, so no scroll happens.
        LaunchedEffect(isKeyboardOpen) {
            if (isKeyboardOpen) {
                // Wait for the keyboard to open before scrolling the content into view
                delay(300)
                scrollState.scrollTo(scrollHeight.toInt())
            }
        }
        val density = LocalDensity.current
        Column(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.spacing_2s))
                .onGloballyPositioned { coordinates ->
                    scrollHeight = with(density) { coordinates.size.height.dp.toPx() }
                },
        ) {
            MultiChoiceList(
                choices = state.choices,
                selectedChoiceIds = state.selectedChoiceIds,
                onChoiceToggled = onChoiceToggled,
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.spacing_3s)),
            )

            // The free-text field is shown only when the state provides a label for it; its
            // visibility rule lives in the view model.
            if (state.otherAnswerLabel != null) {
                OtherAnswerItem(
                    label = state.otherAnswerLabel,
                    state = state,
                    onValueChanged = onOtherAnswerChanged,
                    onContinue = onContinue,
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.spacing_2s)),
                )
            }
        }

        // Drawn inside the scaffold content on every composition; the visible flag decides whether
        // it appears. Confirming goes to onCloseConfirm, and dismissing clears the flag through
        // the view model.
        OnboardingClosePopUp(
            visible = state.showCloseDialog,
            onCloseConfirmed = onCloseDialog,
            onCloseDialogDismissed = onCloseDialogDismiss,
        )
    }
}

/**
 * The field's value and the counter both come from state.otherAnswer, so the text only changes
 * when the view model sends back new state.
 */
@Composable
private fun OtherAnswerItem(
    label: String,
    state: MultiChoiceUiState,
    onValueChanged: (String) -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(modifier = modifier) {
        FsbTextField(
            value = state.otherAnswer,
            label = label,
            modifier = Modifier.fillMaxWidth(),
            maxLength = OTHER_ANSWER_MAX_LENGTH,
            supportingText = "",
            onValueChange = onValueChanged,
            isError = false,
            placeholder = "",
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                autoCorrectEnabled = true,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    keyboardController?.hide()
                    if (state.isContinueEnabled) {
                        onContinue()
                    }
                },
            ),
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
        ) {
            // Shows the current length against the limit, for example "12 / 500" after twelve
            // characters.
            Text(
                text = "${state.otherAnswer.length} / $OTHER_ANSWER_MAX_LENGTH",
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.primary,
            )
        }
    }
}

/**
 * Used both as the field's maxLength and as the counter's denominator, so the two cannot disagree.
 */
private const val OTHER_ANSWER_MAX_LENGTH = 500

@PreviewLightDark
@Composable
private fun YourGoalScreenPreview() {
    AppTheme {
        // The selected "other_selected" choice and the non-null otherAnswerLabel make the
        // free-text field appear. Progress 5 and 4 sets the step count and current step.
        MultiChoiceContent(
            state = MultiChoiceUiState(
                title = "Your goal!",
                question = OnboardingQuestion(
                    id = "goal",
                    questionText = "What is your goal?",
                    isAnswered = false,
                    answerOptions = listOf(
                        ChoiceAnswerOption(
                            id = "common-question-energy-levels",
                            title = "Energy levels",
                            minSelection = 1,
                            maxSelection = null,
                            choices = emptyList(),
                        ),
                    ),
                ),
                progress = OnboardingChapterProgress(
                    chapterCount = 5,
                    chapterIndex = 4,
                    pageCount = 3,
                    pageIndex = 3,
                ),
                choices = listOf(
                    OnboardingChoice(
                        id = "choice_one",
                        value = "I don’t know",
                    ),
                    OnboardingChoice(
                        id = "other_selected",
                        value = "I have another goal",
                    ),
                ),
                selectedChoiceIds = setOf("other_selected"),
                otherAnswerLabel = "I have another goal",
                isContinueEnabled = true,
            ),
            onBack = {},
            onClose = {},
            onContinue = {},
            onChoiceToggled = {},
            onOtherAnswerChanged = {},
            onCloseDialog = {},
            onCloseDialogDismiss = {},
            modifier = Modifier.fillMaxSize(),
        )
    }
}
