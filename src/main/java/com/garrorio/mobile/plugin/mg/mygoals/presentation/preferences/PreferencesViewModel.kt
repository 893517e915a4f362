/*
 * Builds the preferences screen state for one program by combining the program flow with its
 * preferences flow, and sends one-off error and reset outcomes as events. Creation starts the
 * first load and begins listening to the refresh store. When the store reports a different program
 * id, the stored id is replaced and loading runs again. Resetting deletes onboarding for the
 * current program, marks onboarding chapters invalid while the delete is loading, and tracks
 * progress with a separate resetting flag.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteOnboardingUseCase.DeleteOnboardingUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteOnboardingUseCase.DeleteOnboardingUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.GetOnboardingChaptersUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.GetProgramPreferencesUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.GetProgramPreferencesUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramUseCase.GetProgramUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramUseCase.model.ProgramUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.transformation.toActiveProgram
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.transformation.toPreferenceSections
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.refresh.ProgramRefreshStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PreferencesViewModel(
    private val getProgramUseCase: GetProgramUseCase,
    private val getProgramPreferencesUseCase: GetProgramPreferencesUseCase,
    private val deleteOnboardingUseCase: DeleteOnboardingUseCase,
    private val getOnboardingChaptersUseCase: GetOnboardingChaptersUseCase,
    private val programRefreshStore: ProgramRefreshStore,
    programId: String
) : ViewModel() {

    /**
     * Mutable because refresh events can switch programs; loadPreferences and resetProfile read it
     * when they run.
     */
    private var currentProgramId: String = programId

    private val _viewState = MutableStateFlow<PreferencesState>(PreferencesState.Loading)
    val viewState: StateFlow<PreferencesState> = _viewState.asStateFlow()

    /**
     * With no replay or buffer, events sent while nothing is collecting are dropped rather than
     * kept for a later subscriber.
     */
    private val _events = MutableSharedFlow<PreferencesEvent>()
    val events: SharedFlow<PreferencesEvent> = _events.asSharedFlow()

    /**
     * Set true when a reset starts; only the failure branch sets it back to false.
     */
    private val _isResetting = MutableStateFlow(false)
    val isResetting: StateFlow<Boolean> = _isResetting.asStateFlow()

    init {
        loadPreferences()
        observeProgramStateChanges()
    }

    /**
     * Returns Loading while either side is loading. Otherwise it returns Success even if a side
     * failed. For example, program Success with preferences Failure gives Success with the mapped
     * program and empty sections.
     */
    private fun buildState(
        programState: ProgramUseCaseState,
        preferencesState: GetProgramPreferencesUseCaseState
    ): PreferencesState {
        val program = (programState as? ProgramUseCaseState.Success)?.program?.toActiveProgram()
        val sections =
            (preferencesState as? GetProgramPreferencesUseCaseState.Success)?.useCaseProgramPreferences?.toPreferenceSections().orEmpty()

        return if (
            programState is ProgramUseCaseState.Loading ||
            preferencesState is GetProgramPreferencesUseCaseState.Loading
        ) {
            PreferencesState.Loading
        } else {
            PreferencesState.Success(
                activeProgram = program,
                sections = sections
            )
        }
    }

    private fun observeProgramStateChanges() {
        viewModelScope.launch {
            // The filter skips notifications for the program already shown, so repeated events for
            // the same id do not reload.
            programRefreshStore.programChanges
                .filter { event -> event.programId != currentProgramId }
                .collect { event ->
                    currentProgramId = event.programId
                    loadPreferences()
                }
        }
    }

    fun loadPreferences() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // combine waits until both flows have emitted, then pairs the latest values on
                // every later emission from either flow. An exception upstream goes to catch,
                // which sends an error event and ends this collection, leaving viewState at its
                // last value.
                getProgramUseCase(currentProgramId)
                    .combine(getProgramPreferencesUseCase(currentProgramId)) { programState: ProgramUseCaseState, prefsState: GetProgramPreferencesUseCaseState ->
                        programState to prefsState
                    }
                    .catch { _events.emit(PreferencesEvent.ShowGenericError) }
                    .collect { (programState, preferencesState)  ->

                        val isError =
                            programState is ProgramUseCaseState.Error || preferencesState is GetProgramPreferencesUseCaseState.Failure
                        // Checked on each combined emission, so the error event repeats for every
                        // emission while either side is still failed.
                        if (isError) {
                            _events.emit(PreferencesEvent.ShowGenericError)
                        }

                        // The state is still built after an error, so the screen leaves Loading
                        // with partial or empty data.
                        _viewState.value = buildState(programState, preferencesState)
                    }
            }
        }
    }

    fun resetProfile() {
        viewModelScope.launch {
            // Raised before the delete flow is collected, so the UI shows progress from the first
            // moment.
            _isResetting.value = true
            deleteOnboardingUseCase(currentProgramId)
                .collect { state ->
                    when (state) {
                        DeleteOnboardingUseCaseState.Loading -> {
                            // Runs when the delete reports Loading, before its outcome is known.
                            getOnboardingChaptersUseCase.invalidate()
                        }

                        is DeleteOnboardingUseCaseState.Failure -> {
                            _isResetting.value = false
                            _events.emit(PreferencesEvent.ResetProfileFailed)
                        }

                        // The resetting flag is left true on success.
                        DeleteOnboardingUseCaseState.Success -> {
                            _events.emit(PreferencesEvent.ResetProfileSucceeded)
                        }
                    }
                }
        }
    }
}
