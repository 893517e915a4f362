/*
 * Shows an onboarding step that asks for one or more numbers and connects it to a
 * NumberInputViewModel resolved from the given Koin scope. NumberInputScreen collects the view
 * model's state and one-shot events. NumberInputScreenContent holds no state of its own and
 * reports every click and edit through callbacks. Each edit goes to the view model, and the screen
 * recomposes from the state it publishes. Closing takes two steps: the close button only raises a
 * dialog, and the reset and exit wait for a confirm event.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.numberinput

import a_plugin.AppTheme
import org.koin.compose.koinInject
import org.koin.core.scope.Scope

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.garrorio.mobile.plugin.mg.mygoals.common.flow.collectAsLaunchedEffect
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.input.NumberTextField
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.OnboardingClosePopUp
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.composables.OnboardingPageScaffold
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.RangeAnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.toProgressFractions
import com.garrorio.uicomponents.android.fsb.compose.Disabled
import com.garrorio.uicomponents.android.fsb.compose.Enabled

import java.util.Locale

/**
 * Number input screen for onboarding questions such as height and weight.
 *
 * Behavior:
 * - Back invokes [onBack]
 * - Close opens a confirmation dialog
 * - On confirmed close, the onboarding is reset and [onClose] is invoked
 */
@Composable
fun NumberInputScreen(
    scope: Scope,
    onBack: () -> Unit,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The instance comes from the caller's scope, so it lives as long as that scope and not this
    // composable. The same scope is passed down to the scaffold.
    val viewModel = koinInject<NumberInputViewModel>(scope = scope)
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // On ConfirmCloseDialog, resetOnboarding is called before onClose is invoked.
    viewModel.events.collectAsLaunchedEffect { event ->
        when (event) {
            NumberInputUiEvent.Continue -> onContinue()
            NumberInputUiEvent.ConfirmCloseDialog -> {
                viewModel.resetOnboarding()
                onClose()
            }
        }
    }

    // Back is only navigation (no discard)
    BackHandler {
        onBack()
    }

    // A close click only sets the dialog flag. Confirming calls onCloseConfirm, and the reset and
    // exit happen only when the ConfirmCloseDialog event is collected above.
    NumberInputScreenContent(
        uiState = uiState,
        onBackClick = onBack,
        onCloseClick = { viewModel.setShowCloseDialog(true) },
        onContinueClick = { viewModel.onContinueClicked() },
        onNumberInputChanged = { value, id -> viewModel.onValueChanged(value, id) },
        onConfirmCloseClick = { viewModel.onCloseConfirm() },
        onDismissCloseDialog = { viewModel.setShowCloseDialog(false) },
        modifier = modifier,
        scope = scope
    )
}

@Composable
private fun NumberInputScreenContent(
    uiState: NumberInputUiState,
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    onContinueClick: () -> Unit,
    onNumberInputChanged: (String, String) -> Unit,
    onConfirmCloseClick: () -> Unit,
    onDismissCloseDialog: () -> Unit,
    modifier: Modifier = Modifier,
    scope: Scope? = null
) {
    // If progress is missing, the scaffold gets zero steps, step index zero and no fractions. If
    // the question is missing, the title is empty.
    OnboardingPageScaffold(
        navigationTitle = uiState.chapterTitle,
        title = uiState.question?.questionText ?: "",
        onBack = onBackClick,
        onClose = onCloseClick,
        onContinue = onContinueClick,
        continueButtonState = if (uiState.isContinueEnabled) Enabled else Disabled,
        modifier = modifier,
        scope = scope,
        stepCount = uiState.progress?.chapterCount ?: 0,
        currentStep = uiState.progress?.chapterIndex ?: 0,
        progressFractions = uiState.progress?.toProgressFractions() ?: emptyList()
    ) {
        Column(
            modifier = Modifier.padding(horizontal = dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s))
        ) {
            val answerOptions = uiState.question?.answerOptions

            // Without a question or options, the column stays empty.
            if (answerOptions == null) {
            } else {
                for (answer in answerOptions) {
                    // Options that are not RangeAnswerOption still get a field, but with an empty
                    // label and an empty id in change callbacks.
                    val rangeAnswer = answer as? RangeAnswerOption

                    // Takes the first stored answer whose id matches this option. No answers, no
                    // match or a null input all give "".
                    val numAnswer = uiState.answers
                        ?.firstOrNull { it.id == answer.id }
                        ?.input
                        ?.orEmpty()
                        .orEmpty()

                    // The value is remembered per loop position and seeded only on first
                    // composition, so later changes to uiState.answers do not replace what the
                    // field shows.
                    var inputValue by remember { mutableStateOf(numAnswer) }

                    val placeholder =
                        when {
                            // The id check ignores case, so an id such as "Body_HEIGHT" gets the
                            // height placeholder with cm. Any other id, or a non-range option,
                            // gets the weight placeholder with kg.
                            rangeAnswer?.id?.lowercase(Locale.ROOT)?.contains("height") == true -> stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_onboarding_placeholder_height, stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_general_unit_cm))
                            else -> stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_onboarding_placeholder_weight, stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_general_unit_kg))
                        }

                    val errorText =
                        when {
                            // The validation text itself is never displayed; it only switches the
                            // error on. The message comes from the same height check, so one error
                            // marks every field with its own invalid message.
                            uiState.validationError.isNullOrBlank() -> ""
                            rangeAnswer?.id?.lowercase(Locale.ROOT)?.contains("height") == true -> stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_onboarding_error_height_invalid)
                            else -> stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_onboarding_error_weight_invalid)
                        }

                    NumberTextField(
                        label = rangeAnswer?.title.orEmpty(),
                        value = inputValue,
                        placeholder = placeholder,
                        errorMessage = errorText,
                        onValueChanged = { newValue ->
                            inputValue = newValue
                            onNumberInputChanged(newValue, rangeAnswer?.id.orEmpty())
                        },
                        onDone = { if (uiState.isContinueEnabled) onContinueClick() }
                    )
                }
            }
        }

        // Visible whenever showCloseDialog is true. Both outcomes are reported back through the
        // callbacks.
        OnboardingClosePopUp(
            visible = uiState.showCloseDialog,
            onCloseConfirmed = onConfirmCloseClick,
            onCloseDialogDismissed = onDismissCloseDialog
        )
    }
}

// region Preview
@Preview
@Composable
private fun CurrentWeightScreenContentPreview() {
    // With no question and no progress, the preview shows the scaffold with an empty title, zero
    // steps and no input fields.
    AppTheme {
        NumberInputScreenContent(
            uiState = NumberInputUiState(chapterTitle = "", question = null, progress = null),
            onBackClick = {},
            onCloseClick = {},
            onContinueClick = {},
            onNumberInputChanged = { _, _ -> },
            onConfirmCloseClick = {},
            onDismissCloseDialog = {}
        )
    }
}
// endregion
