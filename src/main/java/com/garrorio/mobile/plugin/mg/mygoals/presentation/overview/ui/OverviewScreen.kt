/*
 * Builds the goals overview screen. OverviewScreen gets seven view models through Koin, collects
 * their state with lifecycle awareness, sends their event streams to navigation and toast
 * callbacks, and hands the collected state and view-model methods to the stateless
 * OverviewContent. OverviewContent lays out one scrolling column of sections (meal impact, phase,
 * modules, approach, regeneration index, weight journey and the meal analysis link), each shown or
 * hidden by its own loading flag or null state, and restores the scroll offset when the screen
 * comes back. PhaseCompletedOverlay is composed after the content once the caller reports
 * hasSettled, and it keeps the last non-null sheet data. handleOverviewPhaseEvent maps phase
 * events to callbacks.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrorio.mobile.plugin.mg.mygoals.common.flow.collectAsLaunchedEffect
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.DemoTopBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.extensions.itemBorder
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.layout.MyGoalsAppContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.mealimpact.MealImpact
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.ProvideShimmerProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.SkeletonBox
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.overview.OverviewSectionHeaderSkeleton
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.skeleton
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.navigation.MealAnalysisLink
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.Module
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.module.ui.ModulesItem
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.OverviewApproachInsetUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.OverviewApproachState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.OverviewApproachTactics
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.OverviewApproachUiEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.approach.OverviewApproachViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.common.TimePeriod
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.OverviewOptionalTextBlock
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.OverviewSectionContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.OverviewSectionTitleType
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.OverviewSectionTopRightBadgeUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.OverviewSectionUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.modulesOverviewSectionUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.overviewMealImpactSectionUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.regenerationIndexOverviewSectionUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.weightJourneyOverviewSectionUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.error.OverviewErrorViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.impact.OverviewMealImpactState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.impact.OverviewMealImpactUiEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.impact.OverviewMealImpactViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.modules.OverviewModulesUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.modules.OverviewModulesViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.OverviewPhaseSection
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.OverviewPhaseUiEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.OverviewPhaseViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.PhaseCompletedAction
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.PhaseCompletedBottomSheetData
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.PhaseCompletedScreen
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.PhaseUiEvent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.PhaseUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.preview.OverviewPreviewParameterProvider
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.RegenerationIndexViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.RegenerationIndexUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.ui.RegenerationIndex
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.weightjourney.WeightJourney
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.weightjourney.WeightJourneyUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.weightjourney.WeightJourneyViewModel
import kotlin.collections.listOf
import a_plugin.AppTheme
import a_plugin.BackButton
import a_plugin.ToastData
import a_plugin.ToastType
import com.garrorio.mobile.plugin.mg.mygoals.presentation.theme.spacingS
import com.garrorio.mobile.plugin.mg.mygoals.presentation.theme.spacingM
import a_plugin.appColors
import org.koin.compose.viewmodel.koinViewModel

/**
 * @param hasSettled Whether the phase-completed overlay may be shown.
 */
@Composable
fun OverviewScreen(
    modifier: Modifier = Modifier,
    hasSettled: Boolean = false,
    onPhaseCompletedDone: () -> Unit = {},
    onBackClicked: () -> Unit,
    onModuleClicked: (Module) -> Unit,
    onShowAllClicked: () -> Unit,
    onShowToast: (ToastData) -> Unit,
    onProgramSelected: (String) -> Unit = {},
    onLearnMoreClicked: (String, String) -> Unit = { _, _ -> },
    onChangeApproachClicked: () -> Unit = {},
    onOpenDashboard: () -> Unit = {},
    onProgramSelectionClicked: () -> Unit = {},
    onAdjustTargetWeightClicked: () -> Unit = {},
    onMealAnalysisClick: () -> Unit,
    onTacticEdit: (String, OverviewApproachInsetUiState) -> Unit,
    onAddWeightClick: () -> Unit,
    onRegenerationClick: () -> Unit = {}
) {
    // The back callback is wrapped in a fresh lambda on each composition of OverviewScreen; what
    // the false flag controls is decided inside BackButton.
    BackButton({ onBackClicked() }, false)

    // This model supplies three separate flows: the phase section state, the isCompletingPhase
    // busy flag shared by the content and the overlay, and the data for the phase-completed sheet.
    val overviewViewModel: OverviewPhaseViewModel = koinViewModel()
    val overviewState by overviewViewModel.state.collectAsStateWithLifecycle()
    val isCompletingPhase by overviewViewModel.isCompletingPhase.collectAsStateWithLifecycle()
    val phaseCompletedData by overviewViewModel.phaseCompletedData.collectAsStateWithLifecycle()

    val mealImpactViewModel: OverviewMealImpactViewModel = koinViewModel()
    val mealImpactState by mealImpactViewModel.state.collectAsStateWithLifecycle()

    val modulesViewModel: OverviewModulesViewModel = koinViewModel()
    val modulesUiState by modulesViewModel.state.collectAsStateWithLifecycle()

    val approachViewModel: OverviewApproachViewModel = koinViewModel()
    val approachState by approachViewModel.state.collectAsStateWithLifecycle()

    val errorViewModel: OverviewErrorViewModel = koinViewModel()
    val errorMessage by errorViewModel.state.collectAsStateWithLifecycle()

    val weightViewModel: WeightJourneyViewModel = koinViewModel()
    // Reading .value subscribes this composition to the state just as the by delegates above do.
    // The nullable result goes straight to OverviewContent, which leaves out the weight journey
    // section while it is null.
    val weightJourneyUiState = weightViewModel.state.collectAsStateWithLifecycle().value

    val regenerationViewModel: RegenerationIndexViewModel = koinViewModel()
    // As with the weight state, a null value here makes OverviewContent skip the regeneration
    // index section entirely.
    val regenerationIndexUiState = regenerationViewModel.state.collectAsStateWithLifecycle().value

    // Phase events go through handleOverviewPhaseEvent. onChangeApproachClicked is passed for both
    // the approach parameters, so both approach events end in the same callback. No
    // onProgramSettingsClicked is passed, so OpenProgramSettings reaches the handler's empty
    // default.
    overviewViewModel.events.collectAsLaunchedEffect { event ->
        event.handleOverviewPhaseEvent(
            onLearnMoreClicked = onLearnMoreClicked,
            onProgramSelectionClicked = onProgramSelectionClicked,
            onAdjustTargetWeightClicked = onAdjustTargetWeightClicked,
            onChangeApproachClicked = onChangeApproachClicked,
            onNavigateToApproachSelection = onChangeApproachClicked,
            onShowToast = onShowToast
        )
    }

    mealImpactViewModel.events.collectAsLaunchedEffect { event ->
        when (event) {
            // OpenDashboard is forwarded to the caller; the view model asks for this through
            // onViewDashboardClicked, which is wired into the meal impact section below.
            OverviewMealImpactUiEvent.OpenDashboard -> onOpenDashboard()
        }
    }

    approachViewModel.events.collectAsLaunchedEffect { event ->
        when (event) {
            // The approach section's CTA calls the view model's onChangeApproachClicked, and the
            // model answers with this event, which the caller turns into navigation.
            OverviewApproachUiEvent.ChangeApproach -> onChangeApproachClicked()
        }
    }

    // Keyed on the message, so the effect restarts for each new value and does nothing for null.
    // An identical message that arrives again without a change in between is not shown twice,
    // because the effect key stays the same.
    LaunchedEffect(errorMessage) {
        errorMessage?.let {
            onShowToast(
                ToastData(
                    it,
                    ToastType.ERROR
                )
            )
            // Runs after the toast is requested, so the error model learns the current message has
            // been shown.
            errorViewModel.onErrorShown()
        }
    }

    // onProgramSettingsClicked calls onProgramSelected only when overviewState.programId is
    // non-null, so the settings icon does nothing until a program id is known.
    OverviewContent(
        onBackClicked = onBackClicked,
        onModuleClicked = onModuleClicked,
        onShowAllClicked = onShowAllClicked,
        isCompletingPhase = isCompletingPhase,
        mealImpactState = mealImpactState,
        modulesUiState = modulesUiState,
        approachState = approachState,
        phaseUiState = overviewState,
        weightJourneyUiState = weightJourneyUiState,
        onViewDashboardClicked = mealImpactViewModel::onViewDashboardClicked,
        modifier = modifier,
        onProgramSettingsClicked = { overviewState.programId?.let { onProgramSelected(it) } },
        onPhaseSettingsClicked = overviewViewModel::onPhasePrimaryActionClicked,
        onPhaseCompletedClick = overviewViewModel::onPhaseSecondaryActionClicked,
        onApproachClick = approachViewModel::onChangeApproachClicked,
        onMealAnalysisClick = onMealAnalysisClick,
        onTacticEdit = onTacticEdit,
        onPeriodChanged = weightViewModel::onDatePeriodChanged,
        onAddWeightClick = onAddWeightClick,
        regenerationIndexUiState = regenerationIndexUiState,
        onRegenerationPeriodChanged = regenerationViewModel::onDatePeriodChanged,
        onRegenerationClick = onRegenerationClick
    )

    // isCompletingPhase goes here as isTransitioning as well as to the content, so the sheet
    // reports busy while the model completes the phase. onPhaseCompletedContinue returns the
    // PhaseCompletedAction that the overlay branches on.
    PhaseCompletedOverlay(
        hasSettled = hasSettled,
        data = phaseCompletedData,
        isTransitioning = isCompletingPhase,
        onPrimaryAction = overviewViewModel::onPhaseCompletedContinue,
        onBackClicked = onBackClicked,
        onPhaseCompletedDone = onPhaseCompletedDone
    )
}

/**
 * Renders OverviewContent for each sample from OverviewPreviewParameterProvider, with no view
 * models and every callback a no-op, so only the layout of the given states is shown.
 */
@FontScalePreviews
@Composable
private fun OverviewContentPreview(
    @PreviewParameter(OverviewPreviewParameterProvider::class) data: OverviewPreviewParameterProvider.OverviewPreviewData
) {
    AppTheme {
        OverviewContent(
            onBackClicked = {},
            onModuleClicked = {},
            onShowAllClicked = {},
            isCompletingPhase = data.isCompletingPhase,
            mealImpactState = data.mealImpactState,
            modulesUiState = data.modulesUiState,
            approachState = data.approachState,
            phaseUiState = data.phaseUiState,
            weightJourneyUiState = data.weightJourneyUiState,
            onViewDashboardClicked = {},
            onPhaseSettingsClicked = {},
            onPhaseCompletedClick = {},
            onApproachClick = {},
            onMealAnalysisClick = {},
            onTacticEdit = { _, _ -> },
            onPeriodChanged = {},
            onAddWeightClick = {},
            regenerationIndexUiState = data.regenerationIndexUiState,
            onRegenerationPeriodChanged = {}
        )
    }
}

/**
 * Stateless layout of all sections: every value arrives as a parameter and every user action
 * leaves through a callback. The regeneration and weight journey sections take their isLoading
 * from modulesUiState, not from their own state.
 */
@Composable
private fun OverviewContent(
    onBackClicked: () -> Unit,
    onModuleClicked: (Module) -> Unit,
    onShowAllClicked: () -> Unit,
    isCompletingPhase: Boolean,
    mealImpactState: OverviewMealImpactState,
    modulesUiState: OverviewModulesUiState,
    approachState: OverviewApproachState,
    phaseUiState: PhaseUiState,
    weightJourneyUiState: WeightJourneyUiState?,
    onViewDashboardClicked: () -> Unit,
    modifier: Modifier = Modifier,
    onProgramSettingsClicked: () -> Unit = {},
    onPhaseSettingsClicked: () -> Unit,
    onPhaseCompletedClick: () -> Unit,
    onApproachClick: () -> Unit,
    onMealAnalysisClick: () -> Unit,
    onTacticEdit: (String, OverviewApproachInsetUiState) -> Unit,
    onPeriodChanged: (TimePeriod) -> Unit,
    onAddWeightClick: () -> Unit,
    regenerationIndexUiState: RegenerationIndexUiState?,
    onRegenerationPeriodChanged: (TimePeriod) -> Unit,
    onRegenerationClick: () -> Unit = {}
) {
    // rememberScrollState is itself saveable, but ScrollState clamps its value to the current
    // content height. That height may be smaller while sections are still loading, which is why
    // the offset is also kept separately below.
    val scrollState = rememberScrollState()

    // Held with rememberSaveable, so the offset written on dispose survives whenever this
    // composition's saved state is restored, for example after a configuration change.
    var savedScrollPosition by rememberSaveable { mutableIntStateOf(0) }

    // Once the modules are loaded, scroll back to the position saved when the screen was left.
    LaunchedEffect(modulesUiState.isLoading) {
        // Runs when loading turns false, or once at start if it is already false. Example: the
        // screen was left at 1200 px and comes back at 0; after the modules load, scrollBy(1200 -
        // 0) moves to 1200, or to the maximum if the content is shorter. Resetting to 0 keeps
        // later reloads from jumping again.
        if (!modulesUiState.isLoading && savedScrollPosition > 0) {
            // scrollBy takes a relative distance, so subtracting the current value turns the saved
            // absolute offset into the needed delta; it moves at once, without animation.
            scrollState.scrollBy((savedScrollPosition - scrollState.value).toFloat())
            savedScrollPosition = 0
        }
    }

    // The Unit key runs this effect only once per composition lifetime. onDispose records the
    // offset while scrollState still holds it, just before the content leaves composition.
    DisposableEffect(Unit) {
        onDispose { savedScrollPosition = scrollState.value }
    }

    MyGoalsAppContainer(modifier) { _, _ ->
        Box {
            Scaffold(
                modifier = Modifier
                    .fillMaxSize()
                    .background(appColors().background.primary),
                topBar = {
                    DemoTopBar(
                        title = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_overview_title_screen),
                        navigationIconRes = com.garrorio.evromex.R.drawable.ic_arrow_left,
                        onNavigationClick = onBackClicked,
                        titleContent = {
                            IconButton(
                                onClick = onProgramSettingsClicked,
                                modifier = Modifier.testTag("my_goals_overview_preferences_button_tag"),
                                colors = IconButtonDefaults.iconButtonColors(contentColor = appColors().content.primary)
                            ) {
                                Icon(
                                    imageVector = Icons.Default.Settings,
                                    contentDescription = null
                                )
                            }
                        }
                    )
                },
                containerColor = appColors().background.primary
            ) { padding ->
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .padding(horizontal = dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s))
                        .verticalScroll(scrollState)
                        .navigationBarsPadding()
                ) {
                    ProvideShimmerProgress {
                        // The meal impact loading flag goes both to the container and to
                        // OverviewMealImpact, which draws its own skeleton while loading; the CTA
                        // leads to the dashboard request.
                        OverviewSectionContainer(
                            uiState = overviewMealImpactSectionUiState(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = spacingM()),
                            isLoading = mealImpactState.isLoading,
                            onCtaClick = onViewDashboardClicked
                        ) {
                            OverviewMealImpact(
                                impact = mealImpactState.impact,
                                isLoading = mealImpactState.isLoading
                            )
                        }
                        // Gets the whole phase state; its primary and secondary actions go to the
                        // phase view model's handlers through OverviewContent's callbacks.
                        OverviewPhaseSection(
                            phaseUiState = phaseUiState,
                            onPhasePrimaryActionClicked = onPhaseSettingsClicked,
                            onPhaseSecondaryActionClicked = onPhaseCompletedClick
                        )

                        // The top-right button handler is an empty lambda, so pressing it triggers
                        // nothing on this screen.
                        OverviewSectionContainer(
                            uiState = modulesOverviewSectionUiState(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = spacingM()),
                            isLoading = modulesUiState.isLoading,
                            onTopRightButtonClick = { }
                        ) {
                            // ModulesItem is drawn while loading, with an empty list, or once
                            // modules exist. If loading has ended and modules is still null, the
                            // container stays empty.
                            if (modulesUiState.isLoading || modulesUiState.modules != null) {
                                ModulesItem(
                                    modulesUiState.modules ?: emptyList(),
                                    modulesUiState.isLoading,
                                    onModuleClicked,
                                    onShowAllClicked
                                )
                            }
                        }

                        // The approach block appears while loading even if it is not yet visible.
                        // The optional text block below sits outside the container but inside this
                        // check, so it disappears together with the section.
                        if (approachState.isVisible || approachState.isLoading) {
                            OverviewSectionContainer(
                                uiState = approachSectionUiState(approachState),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = spacingM()),
                                isLoading = approachState.isLoading,
                                onCtaClick = onApproachClick
                            ) {
                                OverviewApproachTactics(
                                    uiState = approachState.contentUiState,
                                    onInsetEdit = { insetUiState ->
                                        onTacticEdit(approachState.contentUiState.approachId, insetUiState)
                                    },
                                    isLoading = approachState.isLoading
                                )
                            }
                            if (!approachState.isLoading) {
                                // The divider and text block appear only after loading and only
                                // when optionalTextBlockUiState is non-null.
                                approachState.optionalTextBlockUiState?.let { optionalTextBlockUiState ->
                                    HorizontalDivider(
                                        modifier = Modifier.padding(bottom = spacingM()),
                                        thickness = 0.33.dp,
                                        color = appColors().border.subtle
                                    )
                                    OverviewOptionalTextBlock(
                                        uiState = optionalTextBlockUiState,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(bottom = spacingM()),
                                        false
                                    )
                                }
                            }
                        }

                        // While modules load, this extra placeholder is added below the approach
                        // block: a section header skeleton at 42% width and two 115 dp boxes
                        // separated by spacingS.
                        if (modulesUiState.isLoading) {
                            OverviewSectionHeaderSkeleton(lineWidthFractions = listOf(0.42f))
                            Spacer(Modifier.height(spacingM()))

                            SkeletonBox(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(115.dp)
                            )

                            Spacer(Modifier.height(spacingS()))

                            SkeletonBox(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(115.dp)
                            )
                        }

                        // The section exists only when a regeneration state exists. The Frozen
                        // state adds the inactive badge to the header; every other state has no
                        // badge.
                        if (regenerationIndexUiState != null) {
                            val regenerationBadge = if (regenerationIndexUiState is RegenerationIndexUiState.Frozen) {
                                OverviewSectionTopRightBadgeUiState(
                                    text = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_overview_regenerationindex_section_badge_inactive)
                                )
                            } else {
                                null
                            }
                            // Loading here follows the modules flag, so this section is shown as
                            // loading until the modules finish, whatever the regeneration state.
                            OverviewSectionContainer(
                                uiState = regenerationIndexOverviewSectionUiState(topRightBadge = regenerationBadge),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = spacingM()),
                                isLoading = modulesUiState.isLoading
                            ) {
                                RegenerationIndex(
                                    uiState = regenerationIndexUiState,
                                    onTimePeriodSelected = onRegenerationPeriodChanged,
                                    onTrackMealsClick = onRegenerationClick
                                )
                            }
                        }

                        if (weightJourneyUiState != null) {
                            OverviewSectionContainer(
                                uiState = weightJourneyOverviewSectionUiState(),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = spacingM()),
                                isLoading = modulesUiState.isLoading
                            ) {
                                // WeightJourney is left out until the modules finish loading, so
                                // the container holds no content until then even though
                                // weightJourneyUiState is already non-null.
                                if (!modulesUiState.isLoading) {
                                    WeightJourney(
                                        state = weightJourneyUiState,
                                        onTimePeriodSelected = onPeriodChanged,
                                        onAddWeightClick = onAddWeightClick,
                                    )
                                }
                            }
                        }

                        // The meal analysis link is hidden while the meal impact is loading
                        if (!mealImpactState.isLoading) {
                            // Placed last in the column, so the link sits below all the sections
                            // once meal impact has loaded.
                            MealAnalysisLink(onMealAnalysisClick)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds the approach section header from the section title, type H4, the state's subtitle and a
 * button label. The label is null when isChangeApproachAvailable is false, and the section's CTA
 * depends on that value.
 */
@Composable
private fun approachSectionUiState(state: OverviewApproachState): OverviewSectionUiState {
    val title = stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_overview_section_approach_title)
    val buttonText = if (state.isChangeApproachAvailable) {
        stringResource(com.garrorio.mobile.plugin.template.R.string.tmde_mobile_mygoals_overview_button_changeapproach)
    } else {
        null
    }
    return OverviewSectionUiState(
        title,
        OverviewSectionTitleType.H4,
        state.sectionSubtitle,
        buttonText
    )
}

/**
 * Shows the phase-completed sheet once hasSettled is true and some sheet data has been received. A
 * local isProcessing flag stops a second primary tap while a previous one is still being handled.
 */
@Composable
private fun PhaseCompletedOverlay(
    hasSettled: Boolean,
    data: PhaseCompletedBottomSheetData?,
    isTransitioning: Boolean,
    onPrimaryAction: () -> PhaseCompletedAction,
    onBackClicked: () -> Unit,
    onPhaseCompletedDone: () -> Unit
) {
    // Keyed on hasSettled, so the flag resets to false every time hasSettled changes. It is
    // declared before the early return so it stays in composition while the overlay is hidden.
    var isProcessing by remember(hasSettled) { mutableStateOf(false) }
    // Until the caller reports hasSettled, nothing is composed. Any remember below this line is
    // dropped while this return is taken.
    if (!hasSettled) return

    // Keep the last received data so the sheet stays filled while newer data is missing
    val lastData = remember { mutableStateOf(data) }
    // Only non-null data replaces the held value. For example, data A followed by null keeps the
    // sheet showing A. Because lastData sits after the early return, it starts again from the
    // current data each time hasSettled becomes true.
    if (data != null) {
        lastData.value = data
    }
    // If no data has been received since the overlay was last composed past the settle check, no
    // sheet is shown.
    val sheetData = lastData.value ?: return

    // The sheet is busy if this overlay is handling a tap or the view model is completing the
    // phase.
    val isBusy = isProcessing || isTransitioning
    PhaseCompletedScreen(
        sheetData,
        {
            // The guard drops taps while a previous primary action is being handled.
            // OPEN_APPROACH_SELECTION clears the flag so the sheet can be used again.
            // TRANSITIONING leaves it set and reports completion to the caller.
            if (!isProcessing) {
                isProcessing = true
                when (onPrimaryAction()) {
                    PhaseCompletedAction.OPEN_APPROACH_SELECTION -> isProcessing = false
                    PhaseCompletedAction.TRANSITIONING -> onPhaseCompletedDone()
                }
            }
        },
        {
            // The secondary action finishes the overlay directly, unless a primary action is still
            // in progress.
            if (!isProcessing) {
                onPhaseCompletedDone()
            }
        },
        { onBackClicked() },
        isBusy
    )
}

// ── Components ────────────────────────────────────────────────────────────────

@Composable
private fun OverviewMealImpact(impact: Int, isLoading: Boolean, modifier: Modifier = Modifier) {
    if (isLoading) {
        Box(modifier = Modifier.fillMaxWidth()) {
            MealImpact(
                impact = 0,
                modifier = Modifier
                    .align(Alignment.Center)
                    .skeleton(loading = true)
            )
        }
    } else {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .itemBorder(
                    padding = PaddingValues(
                        start = dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s),
                        top = dimensionResource(com.garrorio.evromex.R.dimen.spacing_3s),
                        end = dimensionResource(com.garrorio.evromex.R.dimen.spacing_2s),
                        bottom = dimensionResource(com.garrorio.evromex.R.dimen.spacing_3s)
                    )
                )
        ) {
            MealImpact(
                impact = impact,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

// ── ViewModel event handlers ─────────────────────────────────────────────────

/**
 * Dispatches an overview phase event to the matching callback.
 */
fun OverviewPhaseUiEvent.handleOverviewPhaseEvent(
    onProgramSettingsClicked: () -> Unit = {},
    onLearnMoreClicked: (String, String) -> Unit = { _, _ -> },
    onProgramSelectionClicked: () -> Unit = {},
    onAdjustTargetWeightClicked: () -> Unit = {},
    onChangeApproachClicked: () -> Unit = {},
    onNavigateToApproachSelection: () -> Unit = {},
    onShowToast: (ToastData) -> Unit
) {
    // Each when branch reads the properties of the smart-cast receiver (event, message,
    // toastType). Every callback except onShowToast defaults to a no-op, so an event whose
    // callback is not passed is ignored.
    when (this) {
        OverviewPhaseUiEvent.OpenProgramSettings -> onProgramSettingsClicked()
        OverviewPhaseUiEvent.NavigateToApproachSelection -> onNavigateToApproachSelection()
        is OverviewPhaseUiEvent.Phase -> when (val phaseEvent = event) {
            is PhaseUiEvent.OpenLearnMore -> onLearnMoreClicked(phaseEvent.moduleId, phaseEvent.nuggetId)

            PhaseUiEvent.OpenProgramSelection -> onProgramSelectionClicked()
            PhaseUiEvent.OpenAdjustTargetWeight -> onAdjustTargetWeightClicked()
            // The nested Phase OpenApproachSelection goes to onChangeApproachClicked, while the
            // top-level NavigateToApproachSelection goes to onNavigateToApproachSelection; a
            // caller can route them apart by passing different callbacks.
            PhaseUiEvent.OpenApproachSelection -> onChangeApproachClicked()
        }
        is OverviewPhaseUiEvent.ShowToast ->
            onShowToast(ToastData(message, toastType))
    }
}
