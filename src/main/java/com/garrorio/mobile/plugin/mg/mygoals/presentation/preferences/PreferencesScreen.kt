/*
 * Renders the goals preferences screen for one program. It obtains a PreferencesViewModel keyed by
 * programId and collects its view state and resetting flag. It then shows either a loading
 * skeleton or the active program card with preference sections, always followed by the
 * reset-profile button. One-shot view model events become a single toast held in local state, and
 * a success toast's callback hands control to onResetSucceeded. System back and the top bar arrow
 * share one guard that ignores presses while a reset runs or a success toast is visible.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences

import a_plugin.AppTheme
import a_plugin.ToastData
import a_plugin.ToastType
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrorio.evromex.R as EvromexR
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.DemoTopBar
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.preview.FontScalePreviews
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.composables.ResetProfileDataButton
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.composables.ActiveProgramCard
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.composables.PreferencesLoadingSkeleton
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.composables.PreferencesSection
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.model.ActiveProgramUiModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.model.PreferenceSectionUiModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.Program
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.ProgramStatus
import com.garrorio.mobile.plugin.template.R
import com.garrorio.uicomponents.android.fsb.compose.toast.FSBToastComponents
import kotlinx.coroutines.flow.collectLatest
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Sample model for the content preview only. Its nested Program uses the same id and name with
 * STARTED status, so the card has something to open.
 */
private val previewActiveProgram = ActiveProgramUiModel(
    "program_fit_with_TM",
    "Fit with Thermomix",
    null,
    null,
    Program(
        "program_fit_with_TM",
        "Fit with Thermomix",
        "",
        null,
        ProgramStatus.STARTED,
        "active",
        null,
        null,
        true,
    ),
)

@Composable
internal fun PreferencesScreen(
    programId: String,
    onProgramClick: (Program) -> Unit,
    onResetSucceeded: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    // parametersOf hands programId to the Koin definition, so the view model is created for this
    // program rather than a default one.
    val viewModel = koinViewModel<PreferencesViewModel> { parametersOf(programId) }
    // collectAsStateWithLifecycle stops collecting when the lifecycle drops below STARTED and
    // resumes with the latest value.
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    val isResetting by viewModel.isResetting.collectAsStateWithLifecycle()

    // Messages are resolved here during composition because stringResource is composable and
    // cannot be called inside the LaunchedEffect coroutine below.
    val genericErrorMessage = stringResource(R.string.tmde_mobile_mygoals_general_error_generic)
    val resetSuccessMessage = stringResource(R.string.tmde_mobile_mygoals_overview_resetprofile_toast_success)
    val resetErrorMessage = stringResource(R.string.tmde_mobile_mygoals_overview_resetprofile_toast_error)

    // Holds at most one toast, and each new event overwrites whatever toast is showing. For
    // example, an error arriving during a success toast replaces it, which also lifts the
    // back-navigation block.
    var toastConfig by remember { mutableStateOf<ToastData?>(null) }

    // Back navigation is blocked while resetting or while the reset success toast is shown
    val isResetSuccessToastShown = toastConfig?.message != null && toastConfig?.type == ToastType.SUCCESS
    // A single lambda is used by both BackHandler and the top bar, so both paths obey the same
    // guard. If isResetting is true, a press does nothing and onNavigateBack is not called.
    val onBack = {
        if (!isResetting && !isResetSuccessToastShown) {
            onNavigateBack()
        }
    }

    // Without an enabled flag, BackHandler always consumes the system back press. When the guard
    // blocks, the screen simply stays put instead of falling back to default back handling.
    BackHandler { onBack() }

    // Keyed on the view model instance, so collection survives recomposition and restarts only if
    // a different instance is supplied.
    LaunchedEffect(viewModel) {
        viewModel.events.collectLatest { event ->
            toastConfig = when (event) {
                PreferencesEvent.ShowGenericError -> ToastData(
                    message = genericErrorMessage,
                    type = ToastType.ERROR,
                )

                PreferencesEvent.ResetProfileSucceeded -> ToastData(
                    message = resetSuccessMessage,
                    type = ToastType.SUCCESS,
                )

                PreferencesEvent.ResetProfileFailed -> ToastData(
                    message = resetErrorMessage,
                    type = ToastType.ERROR,
                )
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background.primary),
            topBar = {
                DemoTopBar(
                    title = stringResource(R.string.tmde_mobile_mygoals_preferences_title),
                    navigationIconRes = EvromexR.drawable.ic_arrow_left,
                    onNavigationClick = onBack,
                )
            },
            containerColor = AppTheme.colors.background.primary,
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(horizontal = dimensionResource(EvromexR.dimen.spacing_2s))
                    .verticalScroll(rememberScrollState())
                    .navigationBarsPadding(),
            ) {
                Spacer(modifier = Modifier.height(dimensionResource(EvromexR.dimen.spacing_2s)))

                // Copying the delegated state into a local val lets the Success branch smart-cast
                // to read activeProgram and sections.
                when (val currentState = state) {
                    PreferencesState.Loading -> PreferencesLoadingSkeleton()

                    is PreferencesState.Success -> PreferencesContent(
                        model = currentState.activeProgram,
                        sections = currentState.sections,
                        onProgramClick = onProgramClick,
                    )
                }

                // Placed outside the state switch, so the reset action is available even while
                // content is still loading.
                ResetProfileDataButton(
                    onConfirm = viewModel::resetProfile,
                )
            }
        }

        // Drawn inside the outer Box after the Scaffold, so the toast overlays the screen content
        // at the bottom instead of taking layout space.
        toastConfig?.let { config ->
            FSBToastComponents.FSBToast(
                config,
                {
                    // The type is read before the state is cleared, because reading it after
                    // setting null would never match. A success toast leads on to
                    // onResetSucceeded, while error toasts are only removed.
                    if (toastConfig?.type == ToastType.SUCCESS) {
                        onResetSucceeded()
                    }
                    toastConfig = null
                },
                Modifier.align(Alignment.BottomCenter),
            )
        }
    }
}

@Composable
private fun PreferencesContent(
    model: ActiveProgramUiModel?,
    sections: List<PreferenceSectionUiModel>,
    onProgramClick: (Program) -> Unit,
) {
    // A null model hides the card, but the sections below still render.
    if (model != null) {
        ActiveProgramCard(
            programName = model.name,
            onItemClick = { onProgramClick(model.detailsProgram) },
            imageUrl = model.imageUrl,
            imageDescription = model.imageContentDescription,
        )
    }
    // Section clicks are given an empty handler, so tapping a section does nothing on this screen.
    sections.forEach { section ->
        PreferencesSection(section, {})
    }
}

@FontScalePreviews
@Composable
private fun PreferencesContentPreview() {
    AppTheme {
        // Previews the loaded layout with sample data, bypassing the view model entirely.
        PreferencesContent(
            model = previewActiveProgram,
            sections = mockPreferenceSections,
            onProgramClick = {},
        )
    }
}

@FontScalePreviews
@Composable
private fun PreferencesLoadingPreview() {
    AppTheme {
        // Previews the skeleton shown while the state is Loading.
        PreferencesLoadingSkeleton()
    }
}
