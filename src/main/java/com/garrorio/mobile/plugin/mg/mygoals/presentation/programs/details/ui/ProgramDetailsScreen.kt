/*
 * Renders one program's details and the actions that start, resume, restart or end it, all driven
 * by a view model obtained from Koin with the program id and optional program. Sheet visibility,
 * the end-program popup, loading flags and errors come from the collected view state. Whether to
 * confirm before starting or restarting is decided locally from `hasActiveProgram` and two
 * remembered flags. Navigation to onboarding and error toasts are fired from `LaunchedEffect`s
 * keyed on state values, so each fires once per change of that value rather than on every
 * recomposition. `buttonStateFrom` turns the shared "any action running" flag into a Loading,
 * Disabled or Enabled state for each button.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui

import a_plugin.AppTheme
import a_plugin.ToastData
import a_plugin.ToastType

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.BottomActionBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUp
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpButtonConfig
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpButtonStyle
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpConfiguration
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.layout.MyGoalsAppContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ProgramDetailsLoadingState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ProgramDetailsState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ProgramDetailsViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.Program
import com.garrorio.mobile.plugin.template.R as TemplateR
import com.garrorio.uicomponents.android.fsb.compose.Disabled
import com.garrorio.uicomponents.android.fsb.compose.Enabled
import com.garrorio.uicomponents.android.fsb.compose.Loading
import com.garrorio.uicomponents.android.fsb.compose.TextFieldState
import com.garrorio.uicomponents.android.fsb.compose.FSBSecondaryTextIconButton
import com.garrorio.uicomponents.android.fsb.compose.FSBTextIconButton

import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Program details screen.
 *
 * Displays content based on current ViewState:
 * - Loading: Shows a skeleton
 * - Success: Shows program details and the start / resume / restart actions
 * - Error: Shows error message as a toast
 *
 * @param programId Program identifier
 * @param hasActiveProgram Whether another program is active; starting or restarting then asks for confirmation first
 * @param onShowToast Callback for show toast events
 * @param program Optional Program data passed to the view model
 * @param onBack Callback for back navigation (also called on system back)
 * @param onChangeProgram Callback when the change program option is selected in the sheet
 * @param navigateToOnboarding Callback for navigating to onboarding flow
 */
@Composable
internal fun ProgramDetailsScreen(
    programId: String,
    hasActiveProgram: Boolean,
    onShowToast: (ToastData) -> Unit,
    program: Program? = null,
    onBack: () -> Unit = {},
    onChangeProgram: () -> Unit = onBack,
    navigateToOnboarding: (programId: String, isOnboardingComplete: Boolean) -> Unit
) {
    // The parameters lambda only matters when Koin first creates the view model for this owner. A
    // recomposition with a different `programId` or `program` keeps returning the existing
    // instance.
    val programDetailsViewModel: ProgramDetailsViewModel = koinViewModel(
        parameters = { parametersOf(programId, program) }
    )
    // Collection pauses while the lifecycle is below STARTED. Reading through the delegate makes
    // every emitted state recompose this screen.
    val viewState by programDetailsViewModel.viewState.collectAsStateWithLifecycle()
    // These confirmation flags live only in this composition via `remember`, not
    // `rememberSaveable`, so an open confirmation popup is lost on activity recreation. The view
    // model never sees them.
    var showActivatePopup by remember { mutableStateOf(false) }
    // Shares one popup with `showActivatePopup`; the popup's confirm handler checks which flag is
    // set to choose the action.
    var showRestartPopup by remember { mutableStateOf(false) }

    // System back only leaves the screen while no sheet or popup is showing
    BackHandler(
        enabled = !viewState.isSheetActive && !viewState.isEndProgramPopupActive &&
            !showActivatePopup && !showRestartPopup
    ) {
        onBack()
    }

    MyGoalsAppContainer { _, safePadding ->
        if (viewState.isSheetActive) {
            // Each sheet option dismisses the sheet before acting, so the sheet and the next popup
            // or screen are not shown together.
            ProgramDetailsSheet(
                onDismiss = { programDetailsViewModel.dismissSheet() },
                onClick = {
                    when (it.type) {
                        ProgramDetailsSheetOptionType.RESTART -> {
                            programDetailsViewModel.dismissSheet()
                            // Unlike the Restart button, this path calls `resetProgram(false)`
                            // directly. It skips both the `hasActiveProgram` confirmation and
                            // `handleRestart`.
                            programDetailsViewModel.resetProgram(false)
                        }
                        ProgramDetailsSheetOptionType.CHANGE -> {
                            programDetailsViewModel.dismissSheet()
                            // `onChangeProgram` defaults to `onBack`, so without an explicit
                            // callback this option simply leaves the screen.
                            onChangeProgram()
                        }
                        ProgramDetailsSheetOptionType.END -> {
                            programDetailsViewModel.dismissSheet()
                            // The end confirmation is not a local flag. The popup below is shown
                            // from `viewState.isEndProgramPopupActive`.
                            programDetailsViewModel.endProgramButtonTapped()
                        }
                    }
                }
            )
        }

        // Keyed on the flag, so the effect restarts only when its value changes, and the body acts
        // only on the true value. `consumeOnboardingNavigation` is called before navigating, ahead
        // of leaving this screen.
        LaunchedEffect(viewState.isOnboardingLoadingSuccess) {
            if (viewState.isOnboardingLoadingSuccess) {
                programDetailsViewModel.consumeOnboardingNavigation()
                // `isOnboardingComplete` is read from the state captured at the recomposition that
                // launched this effect.
                navigateToOnboarding(programId, viewState.isOnboardingComplete)
            }
        }

        // Only the confirm button calls `deactivateProgram`, after closing the popup. Cancel and
        // an outside dismiss just close it.
        PopUp(
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.spacing_4s)),
            configuration = PopUpConfiguration(
                isShown = viewState.isEndProgramPopupActive,
                title = stringResource(TemplateR.string.tmde_mobile_mygoals_programs_alert_stopprogram_title),
                body = stringResource(TemplateR.string.tmde_mobile_mygoals_programs_alert_stopprogram_message),
                confirm = PopUpButtonConfig(
                    text = stringResource(TemplateR.string.tmde_mobile_mygoals_programs_button_stop),
                    onClick = {
                        programDetailsViewModel.dismissEndProgramPopup()
                        programDetailsViewModel.deactivateProgram()
                    },
                    style = PopUpButtonStyle.TERTIARY
                ),
                dismiss = PopUpButtonConfig(
                    text = stringResource(TemplateR.string.tmde_general_button_cancel),
                    onClick = {
                        programDetailsViewModel.dismissEndProgramPopup()
                    },
                    style = PopUpButtonStyle.TERTIARY
                ),
                onDismiss = {
                    programDetailsViewModel.dismissEndProgramPopup()
                }
            )
        )

        // One confirmation popup serves both Start/Resume and Restart when another program is
        // active. Each flag is checked on its own, and both are cleared afterwards whichever
        // button closed it.
        PopUp(
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.spacing_4s)),
            configuration = PopUpConfiguration(
                isShown = showActivatePopup || showRestartPopup,
                title = stringResource(TemplateR.string.tmde_mobile_mygoals_programs_alert_changeprogram_title),
                body = stringResource(TemplateR.string.tmde_mobile_mygoals_programs_alert_changeprogram_message),
                confirm = PopUpButtonConfig(
                    text = stringResource(TemplateR.string.tmde_mobile_mygoals_programs_button_change),
                    onClick = {
                        if (showActivatePopup) {
                            // Same call the Start and Resume buttons make when no other program is
                            // active.
                            programDetailsViewModel.startOnboardingOrActivate()
                        }
                        if (showRestartPopup) {
                            // Same call the Restart button makes when no other program is active.
                            programDetailsViewModel.handleRestart()
                        }
                        showActivatePopup = false
                        showRestartPopup = false
                    },
                    style = PopUpButtonStyle.TERTIARY
                ),
                dismiss = PopUpButtonConfig(
                    text = stringResource(TemplateR.string.tmde_general_button_cancel),
                    onClick = {
                        showActivatePopup = false
                        showRestartPopup = false
                    },
                    style = PopUpButtonStyle.TERTIARY
                ),
                onDismiss = {
                    showActivatePopup = false
                    showRestartPopup = false
                }
            )
        )

        // The container is transparent, so only the `background` modifier paints the screen colour
        // behind the content and bottom bar.
        Scaffold(
            modifier = Modifier.fillMaxSize().background(AppTheme.colors.background.primary),
            bottomBar = {
                AnimatedContent(targetState = viewState.isInitialState()) { isInitial ->
                    if (isInitial) {
                        BottomActionBar(
                            showDivider = true,
                            content = { buttonModifier ->
                                FSBTextIconButton(
                                    text = stringResource(TemplateR.string.tmde_mobile_mygoals_programs_button_start),
                                    modifier = buttonModifier.testTag("program_details_start_button_tag"),
                                    shape = RoundedCornerShape(dimensionResource(R.dimen.spacing_1_5s)),
                                    state = buttonStateFrom(
                                        viewState,
                                        viewState.isActivatingProgram || viewState.isOnboardingLoading
                                    ),
                                    onClick = {
                                        if (hasActiveProgram) {
                                            // With another program active the user must confirm
                                            // first. Otherwise the view model starts onboarding or
                                            // activates immediately.
                                            showActivatePopup = true
                                        } else {
                                            programDetailsViewModel.startOnboardingOrActivate()
                                        }
                                    }
                                )
                            }
                        )
                    }
                }
                AnimatedContent(targetState = viewState.isInactiveState()) { isInactive ->
                    if (isInactive) {
                        BottomActionBar(
                            showDivider = true,
                            content = { buttonModifier ->
                                FSBTextIconButton(
                                    text = stringResource(TemplateR.string.tmde_mobile_mygoals_programs_button_resume),
                                    modifier = buttonModifier.testTag("program_details_resume_button_tag"),
                                    shape = RoundedCornerShape(dimensionResource(R.dimen.spacing_1_5s)),
                                    state = buttonStateFrom(viewState, viewState.isActivatingProgram),
                                    onClick = {
                                        if (hasActiveProgram) {
                                            showActivatePopup = true
                                        } else {
                                            programDetailsViewModel.startOnboardingOrActivate()
                                        }
                                    }
                                )

                                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_1s)))

                                FSBSecondaryTextIconButton(
                                    text = stringResource(TemplateR.string.tmde_mobile_mygoals_programs_button_restart),
                                    modifier = buttonModifier.testTag("program_details_restart_button_tag"),
                                    shape = RoundedCornerShape(dimensionResource(R.dimen.spacing_1_5s)),
                                    state = buttonStateFrom(viewState, viewState.isResettingProgram),
                                    onClick = {
                                        if (hasActiveProgram) {
                                            // Restart routes through the shared confirmation
                                            // popup, and confirming there calls `handleRestart`.
                                            showRestartPopup = true
                                        } else {
                                            programDetailsViewModel.handleRestart()
                                        }
                                    }
                                )
                            }
                        )
                    }
                }
            },
            containerColor = Color.Transparent
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = innerPadding.calculateBottomPadding())
            ) {
                // The body depends only on `detailsLoadingState`. The bottom bar and popups above
                // are rendered regardless of it.
                when (viewState.detailsLoadingState) {
                    is ProgramDetailsLoadingState.Loading -> {
                        // Loading shows only the skeleton, and no toast is raised in this branch.
                        ProgramDetailsSkeleton(Modifier)
                    }

                    is ProgramDetailsLoadingState.Success -> {
                        // A Success state with a null program renders no content, leaving only a
                        // possible error toast.
                        if (viewState.program != null) {
                            ProgramDetailsContent(
                                viewState = viewState,
                                onBackClick = onBack,
                                onMoreClick = { programDetailsViewModel.moreButtonTapped() }
                            )
                        }

                        if (viewState.errorMessage != null) {
                            // The text is resolved here because `stringResource` is composable and
                            // cannot be called inside the `LaunchedEffect` coroutine.
                            val errorText = stringResource(
                                viewState.errorMessage
                                    ?: TemplateR.string.tmde_mobile_mygoals_general_error_generic
                            )
                            // Keyed on the resource id, so the same error id staying in state
                            // toasts once. Only a different id, or the branch leaving and
                            // re-entering composition, toasts again.
                            LaunchedEffect(viewState.errorMessage) {
                                onShowToast(
                                    ToastData(
                                        message = errorText,
                                        type = ToastType.ERROR
                                    )
                                )
                            }
                        }
                    }

                    is ProgramDetailsLoadingState.Error -> {
                        // The `when` does not bind its subject, so the state is read again and
                        // cast to get the Error's message resource.
                        val message = stringResource(
                            (viewState.detailsLoadingState as ProgramDetailsLoadingState.Error).message
                        )
                        // Keyed on the Error value itself, so a new, unequal Error toasts again.
                        // An unchanged one does not re-toast on recomposition.
                        LaunchedEffect(viewState.detailsLoadingState) {
                            onShowToast(ToastData(message = message, type = ToastType.ERROR))
                        }
                    }
                }
            }
        }
    }
}

/**
 * Example: while a reset runs, Restart passes `isLoading = true` and gets Loading. Resume, if not
 * activating, gets Disabled. With no action running every button gets Enabled, whatever
 * `isLoading` is.
 */
private fun buttonStateFrom(
    viewState: ProgramDetailsState,
    isLoading: Boolean
): TextFieldState {
    // `isLoading` matters only while some action is running; it picks which button shows the
    // spinner.
    return if (viewState.isPerformingAnyAction()) {
        if (isLoading) Loading else Disabled
    } else {
        Enabled
    }
}
