/*
 * Builds the programs overview screen state from two use-case flows and rebuilds it whenever the
 * refresh store reports a change. Construction starts one load at once and a collector that starts
 * another load for each change. Each load holds a mutex, resets the state to Loading, combines the
 * programs and previews flows, and writes every combined result into viewState. The program cards
 * from the latest successful load are cached in a list, which hasAnotherActiveProgram reads.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramPreviewsUseCase.GetProgramPreviewsUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramPreviewsUseCase.model.ProgramPreviewsUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramsUseCase.GetProgramsUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.getProgramsUseCase.model.ProgramsUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.model.Program
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.refresh.ProgramRefreshStore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.transformation.toProgram

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * ViewModel for Programs Overview.
 * Combines programs and program previews.
 *
 * REACTIVE REFRESH:
 * Automatically reloads when ProgramRefreshStore reports changes.
 */
internal class ProgramsOverviewViewModel(
    private val getProgramsUseCase: GetProgramsUseCase,
    private val getProgramPreviewsUseCase: GetProgramPreviewsUseCase,
    private val programRefreshStore: ProgramRefreshStore
) : ViewModel() {

    /**
     * Starts as Loading, so observers see that before the first load emits.
     */
    private val _viewState = MutableStateFlow<ProgramsOverviewState>(ProgramsOverviewState.Loading)
    val viewState: StateFlow<ProgramsOverviewState> = _viewState.asStateFlow()

    // Mutex to prevent multiple concurrent loads
    private val loadMutex = Mutex()

    // Loaded programs, used by hasAnotherActiveProgram
    private val programs = mutableListOf<Program>()

    init {
        // Initial load
        viewModelScope.launch { loadPrograms() }

        // Listen for changes and reload
        viewModelScope.launch {
            // Collecting suspends this coroutine, so reloads for successive changes are started
            // one after another.
            programRefreshStore.programChanges.collect {
                loadPrograms()
            }
        }
    }

    /**
     * Loads and combines all program data.
     * Thread-safe - only one load operation at a time.
     */
    private suspend fun loadPrograms() {
        // Prevent concurrent loads
        loadMutex.withLock {
            // A refresh always shows Loading again, even when earlier data was on screen.
            _viewState.value = ProgramsOverviewState.Loading

            val programsFlow = getProgramsUseCase().flowOn(Dispatchers.IO)
            val previewsFlow = getProgramPreviewsUseCase().flowOn(Dispatchers.IO)

            // combine emits only after both flows have emitted at least once, then again on each
            // new value from either flow. The lock stays held until both flows complete, so a
            // refresh waits until then.
            combine(programsFlow, previewsFlow) { programsState, previewsState ->
                when (programsState) {
                    // The programs state alone decides Loading and Error. The previews state is
                    // only read on Success.
                    ProgramsUseCaseState.Loading -> ProgramsOverviewState.Loading
                    is ProgramsUseCaseState.Error -> ProgramsOverviewState.Error(programsState.errorMessage)
                    is ProgramsUseCaseState.Success -> {
                        // Convert Domain -> UI
                        val programCards = programsState.programs.map { it.toProgram() }
                        // Replaced on every programs Success, including an empty one, so
                        // hasAnotherActiveProgram sees only the latest list.
                        programs.clear()
                        programs.addAll(programCards)

                        if (programCards.isEmpty()) {
                            // An empty programs list yields Error even when previews are
                            // available.
                            ProgramsOverviewState.Error("No programs found")
                        } else {
                            // Programs are present, add the previews
                            val previews = (previewsState as? ProgramPreviewsUseCaseState.Success)?.previews ?: emptyList()
                            // Previews in Loading or Error add nothing. For example, 2 programs
                            // and 3 successful previews give 5 cards, with the programs first.
                            val previewProgramCards = previews.map { it.toProgram() }

                            // Combine: programs first, then previews
                            ProgramsOverviewState.Success(programCards + previewProgramCards)
                        }
                    }
                }
            }.collect { _viewState.value = it }
        }
    }

    /**
     * Tells whether any cached program other than programId is active, ignoring case. For example,
     * with A "Active" and B "Paused", passing A gives false and passing B gives true. It returns
     * false before any successful load.
     */
    fun hasAnotherActiveProgram(programId: String): Boolean {
        if (programs.isEmpty()) return false
        return programs.any {
            it.id != programId && // not itself
                    it.programStatus.lowercase() == "active" // only if active
        }
    }
}
