/*
 * Shows a form for editing either the current or the target weight, backed by a view model created
 * for that weight type. State flows from the view model's state stream into the text field, the
 * save button and the close actions, while user input flows back through onWeightChanged and
 * onSaveClicked. One-off save results arrive on a separate event stream and are passed to the
 * caller's success and error callbacks. While a save runs, closing, typing and saving are all
 * blocked, so the isSaving flag is checked on every interaction path.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrorio.mobile.plugin.mg.mygoals.common.flow.collectAsLaunchedEffect
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.BottomActionBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.DemoTopBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.input.NumberTextField
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.layout.MyGoalsAppContainer
import com.garrorio.mobile.plugin.template.R
import com.garrorio.uicomponents.android.fsb.compose.Disabled
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.Loading
import com.garrorio.uicomponents.android.fsb.compose.TextFieldState
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The caller owns navigation: this composable never leaves the screen itself but calls onClose,
 * onSaveSuccess or onSaveError, and gives the error callback an already localised message.
 */
@Composable
fun AdjustWeightScreen(
    onClose: () -> Unit,
    onSaveSuccess: () -> Unit,
    onSaveError: (String) -> Unit,
    weightType: AdjustWeightType,
    modifier: Modifier = Modifier,
) {
    // Koin passes the weight type as a parameter, so the view model receives it when it is
    // created.
    val viewModel: AdjustTargetWeightViewModel = koinViewModel { parametersOf(weightType) }
    // Collection pauses while the lifecycle is below STARTED, and the delegated property reads the
    // current value on each access, so the lambdas below check the latest flags when they run, not
    // the flags from when they were created.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // This string is resolved during composition because the event handler runs outside it, and
    // every SaveError maps to this one generic text, whatever the event carries.
    val errorText = stringResource(R.string.tmde_mobile_mygoals_general_error_generic)
    viewModel.events.collectAsLaunchedEffect { event ->
        when (event) {
            AdjustWeightUiEvent.SaveSuccess -> onSaveSuccess()
            is AdjustWeightUiEvent.SaveError -> onSaveError(errorText)
        }
    }

    // Back navigation is always handled, and only closes the screen while no save is in progress
    BackHandler(enabled = true) {
        if (!state.isSaving) onClose()
    }

    // The Scaffold is given zero window insets, so only imePadding moves its content, which keeps
    // the save bar above the keyboard.
    MyGoalsAppContainer(modifier, false) { contentModifier, _ ->
        Scaffold(
            modifier = contentModifier.imePadding(),
            topBar = {
                val titleRes = when (weightType) {
                    AdjustWeightType.CURRENT -> R.string.tmde_mobile_mygoals_overview_adjustcurrentweight_title
                    AdjustWeightType.TARGET -> R.string.tmde_mobile_mygoals_overview_adjusttargetweight_title
                }
                DemoTopBar(
                    title = stringResource(titleRes),
                    navigationIconRes = com.garrorio.evromex.R.drawable.ic_close,
                    onNavigationClick = { if (!state.isSaving) onClose() },
                )
            },
            bottomBar = {
                BottomActionBar(showDivider = true) { buttonModifier ->
                    val buttonState: TextFieldState = when {
                        // Order matters: isSaving is checked first, so when isSaving and
                        // isSaveEnabled are both true the button shows Loading, not Enabled.
                        state.isSaving -> Loading
                        state.isSaveEnabled -> Enabled
                        else -> Disabled
                    }
                    FSBTextIconButton(
                        onClick = viewModel::onSaveClicked,
                        modifier = buttonModifier,
                        text = stringResource(R.string.tmde_general_button_save),
                        state = buttonState,
                    )
                }
            },
            containerColor = MaterialTheme.colorScheme.background,
            contentWindowInsets = WindowInsets(0),
        ) { innerPadding ->
            Column(
                Modifier
                    .padding(innerPadding)
                    .padding(horizontal = dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s))
                    .padding(top = dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s)),
            ) {
                // Both placeholder strings take the kilogram unit as a format argument, so each
                // must expect exactly one string argument.
                val placeholderRes = when (weightType) {
                    AdjustWeightType.CURRENT -> R.string.tmde_mobile_mygoals_overview_adjustcurrentweight_placeholder
                    AdjustWeightType.TARGET -> R.string.tmde_mobile_mygoals_overview_adjusttargetweight_placeholder
                }
                // An empty errorMessage is passed when validation passes.
                NumberTextField(
                    Modifier
                        .fillMaxWidth(),
                    label = "",
                    placeholder = stringResource(placeholderRes, stringResource(R.string.tmde_mobile_mygoals_general_unit_kg)),
                    value = state.weight,
                    errorMessage = if (state.validationError) stringResource(R.string.tmde_mobile_mygoals_onboarding_adjusttargetweight_error_invalid) else "",
                    keyboardType = KeyboardType.Decimal,
                    onValueChanged = { weight ->
                        // Input is ignored while the configuration loads or a save runs
                        if (!state.isConfigLoading && !state.isSaving) {
                            viewModel.onWeightChanged(weight)
                        }
                    },
                    onDone = {
                        if (state.isSaveEnabled && !state.isConfigLoading && !state.isSaving) {
                            // The keyboard's Done action saves through the same view-model call as
                            // the button, but only after it checks again that no load or save is
                            // under way.
                            viewModel.onSaveClicked()
                        }
                    },
                )
            }
        }
    }
}
