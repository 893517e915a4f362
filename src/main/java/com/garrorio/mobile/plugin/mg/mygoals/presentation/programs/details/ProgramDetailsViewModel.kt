/*
 * Backs the program details screen with one StateFlow of ProgramDetailsState that the UI reads and
 * that each action below edits through copy. Loading, activation, deactivation, deletion and
 * onboarding each collect a use case's flow on Dispatchers.IO and turn its Loading, Error and
 * Success states into flags, error resources and content on that state. A successful activation,
 * deactivation or deletion reports the programId to ProgramRefreshStore and marks
 * ProgramChangedStore. Matching programChanges from that same refresh store call loadProgram
 * again. Restarting a program depends on call order: the activation joins resetJob, so it starts
 * only after the delete's coroutine has finished.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garrorio.mobile.plugin.mg.mygoals.domain.activateProgramUseCase.ActivateProgramUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.deactivateProgramUseCase.DeactivateProgramUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.DeleteProgramUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.models.ProgramUpdateState
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.GetOnboardingChaptersUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.GetOnboardingUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramUseCase.GetProgramUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramUseCase.model.ProgramUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.Program
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.refresh.ProgramRefreshStore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.transformation.toProgram
import com.garrorio.mobile.plugin.template.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * When initialProgram is given, the screen starts on that content and the first network load is
 * skipped. programId scopes every use case call and the refresh filter.
 */
internal class ProgramDetailsViewModel(
    private val getProgramUseCase: GetProgramUseCase,
    private val activateProgramUseCase: ActivateProgramUseCase,
    private val deactivateProgramUseCase: DeactivateProgramUseCase,
    private val deleteProgramUseCase: DeleteProgramUseCase,
    private val getOnboardingChaptersUseCase: GetOnboardingChaptersUseCase,
    private val programRefreshStore: ProgramRefreshStore,
    private val programChangedStore: ProgramChangedStore,
    private val programId: String,
    initialProgram: Program? = null
) : ViewModel() {

    /**
     * Seeded from initialProgram: with one, the state starts as Success and copies its onboarding
     * flag. Without one, the state starts as Loading with onboarding marked incomplete.
     */
    private val _viewState: MutableStateFlow<ProgramDetailsState> = MutableStateFlow(
        ProgramDetailsState(
            detailsLoadingState = if (initialProgram != null) {
                ProgramDetailsLoadingState.Success(initialProgram)
            } else {
                ProgramDetailsLoadingState.Loading
            },
            isOnboardingComplete = initialProgram?.isOnboardingComplete ?: false
        )
    )

    /**
     * Read-only view for the UI; every write goes through _viewState.update, which applies each
     * change atomically even from the IO threads used below.
     */
    val viewState: StateFlow<ProgramDetailsState> = _viewState.asStateFlow()

    /**
     * Holds the newest load so loadProgram can cancel it before starting another.
     */
    private var loadJob: Job? = null

    /**
     * Set only by resetProgram and overwritten on each call, so handleRestart waits for the latest
     * delete only.
     */
    private var resetJob: Job? = null

    init {
        // A load runs here only when there is no initial program. The refresh observer below
        // starts in both cases.
        if (initialProgram == null) {
            loadProgram(programId)
        }
        observeProgramRefreshes()
    }

    private fun observeProgramRefreshes() {
        // This collection lives as long as viewModelScope. Changes for other programs are dropped
        // by the filter, and each matching one reloads with the silent flag the change carries.
        viewModelScope.launch {
            programRefreshStore.programChanges
                .filter { it.programId == programId }
                .collect { change ->
                    loadProgram(change.programId, isSilentRefresh = change.isSilentRefresh)
                }
        }
    }

    /**
     * Each call starts a new collection. An earlier one still running is cancelled, so only the
     * latest load updates the state.
     */
    fun loadProgram(programId: String, isSilentRefresh: Boolean = false) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // The use case flow is collected on IO. A cancel from a newer loadProgram stops this
            // collection mid-stream.
            withContext(Dispatchers.IO) {
                getProgramUseCase(programId).collect { state ->
                    when (state) {
                        is ProgramUseCaseState.Error -> _viewState.update {
                            // The error replaces the shown program even during a silent refresh,
                            // and the silent flag is cleared with it.
                            it.copy(
                                detailsLoadingState = ProgramDetailsLoadingState.Error(R.string.tmde_mobile_mygoals_general_error_generic),
                                isSilentlyPerformingAction = false
                            )
                        }

                        is ProgramUseCaseState.Loading -> {
                            // A silent refresh keeps the current detailsLoadingState so the shown program
                            // stays visible. Only isSilentActionInProgress is raised, and Success
                            // or Error clears it.
                            if (isSilentRefresh == false) {
                                _viewState.update {
                                    it.copy(
                                        detailsLoadingState = ProgramDetailsLoadingState.Loading
                                    )
                                }
                            } else {
                                _viewState.update {
                                    it.copy(
                                        isSilentlyPerformingAction = true
                                    )
                                }
                            }
                        }

                        is ProgramUseCaseState.Success -> _viewState.update {
                            // A null onboarding flag from the domain program counts as incomplete.
                            // This value then steers startOnboardingOrActivate and handleRestart.
                            it.copy(
                                detailsLoadingState = ProgramDetailsLoadingState.Success(state.program.toProgram()),
                                isSilentlyPerformingAction = false,
                                isOnboardingComplete = state.program.isOnboardingComplete ?: false
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Decides from the latest state, which may still be the initialProgram value if no load has
     * finished yet.
     */
    fun startOnboardingOrActivate() {
        if (_viewState.value.isOnboardingComplete == true) {
            activateProgram()
        } else {
            startOnboarding()
        }
    }

    fun handleRestart() {
        if (_viewState.value.isOnboardingComplete) {
            // The delete and the activation each run in their own coroutine and report their own
            // progress and errors; the activation waits for the delete. Both are silent, so the
            // current content stays on screen.
            resetProgram(isSilentRefresh = true)
            viewModelScope.launch {
                // join returns at once when resetJob is null or already done. It waits for
                // completion whatever the outcome, so the activation also starts after a failed
                // delete.
                resetJob?.join()
                activateProgram(isSilentRefresh = true)
            }
        } else {
            startOnboarding()
        }
    }

    private fun startOnboarding() {
        viewModelScope.launch {
            // Clears the last error and any pending navigation request before the fetch, so a
            // stale success cannot trigger navigation.
            _viewState.update {
                it.copy(
                    isOnboardingLoading = true,
                    errorMessage = null,
                    isOnboardingLoadingSuccess = false,
                )
            }
            val result = withContext(Dispatchers.IO) {
                getOnboardingChaptersUseCase.invalidate()
                // first suspends until the first non-Loading state, then stops collecting. If the
                // flow ends without one, first throws NoSuchElementException.
                getOnboardingChaptersUseCase(programId).first { it !is GetOnboardingUseCaseState.Loading }
            }

            when (result) {
                is GetOnboardingUseCaseState.Failure -> _viewState.update {
                    it.copy(
                        isOnboardingLoading = false,
                        errorMessage = R.string.tmde_mobile_mygoals_general_error_generic,
                    )
                }

                // Cannot arrive here because first skips Loading; the branch only keeps the when
                // exhaustive.
                GetOnboardingUseCaseState.Loading -> Unit

                is GetOnboardingUseCaseState.Success -> _viewState.update {
                    // isOnboardingLoadingSuccess stays true until consumeOnboardingNavigation
                    // resets it.
                    it.copy(
                        isOnboardingLoading = false,
                        isOnboardingLoadingSuccess = true
                    )
                }
            }
        }
    }

    fun activateProgram(isSilentRefresh: Boolean = false) {
        // Not tracked by any Job, so repeated calls run side by side. Each one edits the same
        // flags.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                activateProgramUseCase(programId).collect { state ->
                    when (state) {
                        is ProgramUpdateState.Error -> _viewState.update {
                            it.copy(
                                isActivatingProgram = false,
                                errorMessage = R.string.tmde_mobile_mygoals_general_error_generic,
                                isSilentlyPerformingAction = false
                            )
                        }

                        is ProgramUpdateState.Loading -> {
                            // A silent activation drives isSilentlyPerformingAction instead of
                            // isActivatingProgram. Error and Success clear both flags.
                            // An earlier action's error is cleared, so its toast is not shown again.
                            if (isSilentRefresh == false) {
                                _viewState.update {
                                    it.copy(
                                        isActivatingProgram = true,
                                        errorMessage = null
                                    )
                                }
                            } else {
                                _viewState.update {
                                    it.copy(
                                        isSilentlyPerformingAction = true,
                                        errorMessage = null
                                    )
                                }
                            }
                        }

                        is ProgramUpdateState.Success -> {
                            _viewState.update {
                                it.copy(
                                    isActivatingProgram = false,
                                    isSilentlyPerformingAction = false
                                )
                            }
                            // Always asks for a silent refresh, the same argument slot
                            // resetProgram fills with isSilentRefresh. The changed store is marked
                            // as changed, not stopped.
                            programRefreshStore.notifyChanged(programId, true)
                            programChangedStore.markAsChanged()
                        }
                    }
                }
            }
        }
    }

    fun consumeOnboardingNavigation() {
        // Clears the one-shot success flag so later emissions of viewState no longer carry the
        // navigation request.
        _viewState.update { it.copy(isOnboardingLoadingSuccess = false) }
    }

    fun deactivateProgram() {
        // Uses only isDeactivatingProgram for progress and never touches
        // isSilentlyPerformingAction, so it has no silent mode.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                deactivateProgramUseCase(programId).collect { state ->
                    when (state) {
                        is ProgramUpdateState.Error -> _viewState.update {
                            it.copy(
                                isDeactivatingProgram = false,
                                errorMessage = R.string.tmde_mobile_mygoals_general_error_generic
                            )
                        }

                        is ProgramUpdateState.Loading -> _viewState.update {
                            it.copy(
                                isDeactivatingProgram = true,
                                errorMessage = null
                            )
                        }

                        is ProgramUpdateState.Success -> {
                            _viewState.update {
                                it.copy(
                                    isDeactivatingProgram = false
                                )
                            }
                            // Passes false in the silent slot, unlike activation, which passes
                            // true.
                            this@ProgramDetailsViewModel.programRefreshStore.notifyChanged(
                                this@ProgramDetailsViewModel.programId,
                                false
                            )
                            // Deactivation calls markAsStopped where activation and reset call
                            // markAsChanged.
                            this@ProgramDetailsViewModel.programChangedStore.markAsStopped()
                        }
                    }
                }
            }
        }
    }

    fun endProgramButtonTapped() {
        // Only dismissEndProgramPopup clears this flag; deactivateProgram leaves it set.
        _viewState.update {
            it.copy(
                isEndProgramPopupActive = true,
            )
        }
    }

    fun moreButtonTapped() {
        // Opens the sheet; dismissSheet is the only method that closes it again.
        _viewState.update {
            it.copy(
                isSheetActive = true,
            )
        }
    }

    fun dismissSheet() {
        _viewState.update {
            it.copy(
                isSheetActive = false,
            )
        }
    }

    fun dismissEndProgramPopup() {
        _viewState.update {
            it.copy(
                isEndProgramPopupActive = false,
            )
        }
    }

    /**
     * Resets the program progress by deleting the program.
     *
     * @param isSilentRefresh whether the refresh of the program that follows a successful reset is silent.
     */
    fun resetProgram(isSilentRefresh: Boolean) {
        // The Job is kept so handleRestart can join it. A second call replaces the reference
        // without cancelling the first delete.
        resetJob = viewModelScope.launch {
            withContext(Dispatchers.IO) {
                deleteProgramUseCase(programId).collect { state ->
                    when (state) {
                        is ProgramUpdateState.Error -> _viewState.update {
                            // Unlike a silent activation's error, this branch leaves
                            // isSilentlyPerformingAction as it is.
                            it.copy(
                                errorMessage = R.string.tmde_mobile_mygoals_general_error_generic,
                                isResettingProgram = false
                            )
                        }

                        is ProgramUpdateState.Loading -> _viewState.update {
                            it.copy(
                                isResettingProgram = true,
                                errorMessage = null
                            )
                        }

                        is ProgramUpdateState.Success -> {
                            _viewState.update {
                                it.copy(
                                    isResettingProgram = false
                                )
                            }
                            // The caller's isSilentRefresh is forwarded here. handleRestart passes
                            // true, so the reload it triggers keeps the current content visible.
                            this@ProgramDetailsViewModel.programRefreshStore.notifyChanged(
                                this@ProgramDetailsViewModel.programId,
                                isSilentRefresh
                            )
                            this@ProgramDetailsViewModel.programChangedStore.markAsChanged()
                        }
                    }
                }
            }
        }
    }
}
