/*
 * Builds and publishes the overview state from the overview use case and drives phase completion.
 * Construction starts a load and a subscription to refresh events. Every load runs under a mutex
 * and replaces the whole state on each use-case emission. Completing a phase first looks up the
 * phase after the active one in the program's phase list. When that phase offers two or more
 * approaches, the list is stored in state and an event asks for a choice before
 * activateNextPhaseUseCase runs. Fasting day and time edits change only the in-memory state, so
 * the next load overwrites them with use-case data.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator

import timber.log.Timber
import a_plugin.pluginScope
import com.garrorio.mobile.plugin.mg.mygoals.domain.activateNextPhaseUseCase.ActivateNextPhaseUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.models.ProgramUpdateState
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.GetOverviewUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.GetOverviewUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.UseCaseOverview
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.UseCaseWeightJournal
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEvent
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.mapper.OverviewPhaseStateMapper
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.mapper.toOverviewProgram
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewPhase
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewPhaseApproach
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewTacticConfigType
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewActivationStatus
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewProgressStatus
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.phases.PhaseUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

internal class OverviewMediatorImpl(
    private val getOverviewUseCase: GetOverviewUseCase,
    private val phaseStateMapper: OverviewPhaseStateMapper,
    private val activateNextPhaseUseCase: ActivateNextPhaseUseCase,
    private val refreshEventDispatcher: RefreshEventDispatcher,
) : OverviewMediator {

    /**
     * Serializes loads so that overlapping loads do not interleave their emissions; a later load
     * waits until the earlier use-case flow finishes collecting.
     */
    private val loadMutex = Mutex()

    private val _overviewState = MutableStateFlow(OverviewMediatorState())

    /**
     * With no replay, events emitted while nobody collects are dropped; the single buffer slot
     * lets emit return without waiting on a slow collector for one pending event.
     */
    private val _mediatorEvents = MutableSharedFlow<OverviewMediatorEvent>(extraBufferCapacity = 1)

    override val overviewMediatorState: StateFlow<OverviewMediatorState> = _overviewState.asStateFlow()
    override val mediatorEvents: SharedFlow<OverviewMediatorEvent> = _mediatorEvents.asSharedFlow()

    /**
     * Runs on construction, so the first load and the refresh subscription start as soon as the
     * mediator exists.
     */
    init {
        refresh()
        subscribeToRefreshEvents()
    }

    /**
     * Returns at once and loads on Dispatchers.Default; several calls queue on loadMutex rather
     * than run together.
     */
    override fun refresh() {
        pluginScope.launch {
            withContext(Dispatchers.Default) {
                loadOverview()
            }
        }
    }

    /**
     * Holds the mutex for the whole collection, so the lock is released only when the use-case
     * flow completes or throws.
     */
    private suspend fun loadOverview() {
        loadMutex.withLock {
            // Each emission replaces the whole state, so fields not set by
            // toOverviewMediatorState, such as pendingPhaseCompletionApproaches and
            // isCompletingPhase, return to the OverviewMediatorState defaults.
            getOverviewUseCase().collect { useCaseState ->
                _overviewState.value = toOverviewMediatorState(state = useCaseState)
            }
        }
    }

    /**
     * The collection lasts as long as the launching scope, reloading on five event kinds and
     * ignoring flex option changes.
     */
    private fun subscribeToRefreshEvents() {
        pluginScope.launch {
            refreshEventDispatcher.events.collect { event ->
                when (event) {
                    RefreshEvent.MealAnalysisLogged,
                    RefreshEvent.MealAnalysisDeleted,
                    RefreshEvent.ProgramStateChanged,
                    RefreshEvent.PhaseCompleted,
                    RefreshEvent.ProgramProgressChanged,
                    -> refresh()
                    RefreshEvent.FlexOptionsAdded,
                    RefreshEvent.FlexOptionsRemoved,
                    -> Unit
                }
            }
        }
    }

    /**
     * With two or more approaches in the next phase, completion pauses: the list goes into state
     * and ApproachSelectionRequired is emitted, and completion waits for completePhaseWithApproach
     * or cancelPendingPhaseCompletion. With zero or one approach, completion starts at once with a
     * null approach id, so a single approach is not passed explicitly.
     */
    override fun completeCurrentPhase() {
        val approaches = findNextPhaseApproaches(_overviewState.value)
        if (approaches.size >= 2) {
            _overviewState.update { it.copy(pendingPhaseCompletionApproaches = approaches) }
            // emit suspends, so it runs in a coroutine; the state update above is already visible
            // when the event arrives.
            pluginScope.launch {
                _mediatorEvents.emit(OverviewMediatorEvent.ApproachSelectionRequired)
            }
            return
        }
        executePhaseCompletion(nextPhaseApproachId = null)
    }

    /**
     * Clears the pending list first, so the choice is gone even if executePhaseCompletion's guards
     * then return early.
     */
    override fun completePhaseWithApproach(approachId: String) {
        _overviewState.update { it.copy(pendingPhaseCompletionApproaches = null) }
        executePhaseCompletion(nextPhaseApproachId = approachId)
    }

    /**
     * Only drops the pending list; no use case is called and no event is emitted.
     */
    override fun cancelPendingPhaseCompletion() {
        _overviewState.update { it.copy(pendingPhaseCompletionApproaches = null) }
    }

    /**
     * Rewrites the WEEKDAY_SELECTION items of tactic tacticId in approach approachId of the active
     * phase. For example, weekDays [1, 3, 5] replace the weekdays on each such item, while tactics
     * with a null config and other item types stay as they are. An unknown approach id yields
     * null, which replaceActiveApproach treats as no change.
     */
    override fun updateFastingDays(approachId: String, tacticId: String, weekDays: List<Int>) {
        val currentPhase = _overviewState.value.activePhase
        val newApproach = currentPhase?.approaches
            ?.find { it.id == approachId }
            ?.let { approach ->
                approach.copy(
                    tactics = approach.tactics.map { tactic ->
                        if (tactic.id == tacticId) {
                            tactic.copy(
                                config = tactic.config?.let { config ->
                                    config.copy(
                                        data = config.data.map { item ->
                                            if (item.type == OverviewTacticConfigType.WEEKDAY_SELECTION) {
                                                item.copy(weekdays = weekDays)
                                            } else {
                                                item
                                            }
                                        },
                                    )
                                },
                            )
                        } else {
                            tactic
                        }
                    },
                )
            }
        replaceActiveApproach(approachId, newApproach)
    }

    /**
     * Same walk as updateFastingDays, but sets fromTime and toTime on TIME_WINDOW items; the
     * strings are stored as given, with no parsing and no check that start precedes end.
     */
    override fun updateFastingTime(
        approachId: String,
        tacticId: String,
        startTime: String,
        endTime: String,
    ) {
        val currentPhase = _overviewState.value.activePhase
        val newApproach = currentPhase?.approaches
            ?.find { it.id == approachId }
            ?.let { approach ->
                approach.copy(
                    tactics = approach.tactics.map { tactic ->
                        if (tactic.id == tacticId) {
                            tactic.copy(
                                config = tactic.config?.let { config ->
                                    config.copy(
                                        data = config.data.map { item ->
                                            if (item.type == OverviewTacticConfigType.TIME_WINDOW) {
                                                item.copy(fromTime = startTime, toTime = endTime)
                                            } else {
                                                item
                                            }
                                        },
                                    )
                                },
                            )
                        } else {
                            tactic
                        }
                    },
                )
            }
        replaceActiveApproach(approachId, newApproach)
    }

    /** Puts [newApproach] in place of the active phase's approach [approachId]; a null one keeps every approach. */
    private fun replaceActiveApproach(approachId: String, newApproach: OverviewPhaseApproach?) {
        // Program phases are matched by id; with no active phase, phase is null and the program's
        // phases stay unchanged.
        _overviewState.update { state ->
            val phase = state.activePhase?.copy(
                approaches = state.activePhase.approaches.map { approach ->
                    if (approach.id == approachId && newApproach != null) newApproach else approach
                },
            )
            // The program's phases take the edited phase too: the next-phase lookups find the active phase among them.
            state.copy(
                activePhase = phase,
                activeProgram = state.activeProgram?.copy(phases = state.activeProgram.phases.map { phase?.takeIf { p -> p.id == it.id } ?: it }),
            )
        }
    }

    /**
     * Returns silently, with no event, when there is no program, no active phase, or no phase
     * after the active one, for example when the active phase is the last.
     */
    private fun executePhaseCompletion(nextPhaseApproachId: String?) {
        val currentState = _overviewState.value
        val programId = currentState.activeProgram?.id ?: return
        val currentPhaseId = currentState.activePhase?.id ?: return
        val nextPhaseId = findNextPhaseId(currentState) ?: return

        // Sets the loading state synchronously, before the coroutine starts; currentState, read
        // above, still holds the earlier phaseUiState.
        _overviewState.update { it.copy(phaseUiState = PhaseUiState.Loading, isCompletingPhase = true) }

        pluginScope.launch {
            withContext(Dispatchers.Default) {
                var success = false
                try {
                    activateNextPhaseUseCase(
                        programId,
                        nextPhaseId,
                        currentPhaseId,
                        nextPhaseApproachId,
                    ).collect { updateState ->
                        when (updateState) {
                            is ProgramUpdateState.Success -> {
                                success = true
                                // Reloads inside the collect, so the success event below is sent
                                // only after loadOverview returns; its whole-state replacement
                                // also resets isCompletingPhase.
                                loadOverview()
                            }

                            is ProgramUpdateState.Error -> {
                                // The phase shown before the request comes back, so its loading state ends.
                                _overviewState.update { it.copy(phaseUiState = currentState.phaseUiState) }
                                _mediatorEvents.emit(OverviewMediatorEvent.PhaseCompletionError(updateState.errorMessage))
                            }

                            is ProgramUpdateState.Loading -> Unit
                        }
                    }
                    // Sent once, after the activation flow completes, even if it emitted Success
                    // several times; an Error followed by a Success sends both events.
                    if (success) {
                        _mediatorEvents.emit(OverviewMediatorEvent.PhaseCompletionSuccess)
                    }
                } finally {
                    // Runs on normal end, exception or cancellation, so isCompletingPhase does not
                    // stay true after a failed call; the exception still propagates.
                    _overviewState.update { it.copy(isCompletingPhase = false) }
                }
            }
        }
    }

    /**
     * indexOf uses equals, so activePhase must match an element of program.phases. For example,
     * with phases [A, B, C], B active gives C's approaches, and C active gives an empty list; a
     * missing program or no match does the same.
     */
    private fun findNextPhaseApproaches(state: OverviewMediatorState): List<OverviewPhaseApproach> {
        val program = state.activeProgram ?: return emptyList()
        val phases = program.phases ?: return emptyList()
        val currentIndex = phases.indexOf(state.activePhase)
        if (currentIndex == -1) return emptyList()
        return phases.getOrNull(currentIndex + 1)?.approaches ?: emptyList()
    }

    /**
     * Same lookup as findNextPhaseApproaches, returning the next phase's id, or null on the last
     * phase or no match.
     */
    private fun findNextPhaseId(state: OverviewMediatorState): String? {
        val program = state.activeProgram ?: return null
        val phases = program.phases ?: return null
        val currentIndex = phases.indexOf(state.activePhase)
        if (currentIndex == -1) return null
        return phases.getOrNull(currentIndex + 1)?.id
    }

    private fun getNextPhaseTitle(
        phases: List<OverviewPhase>,
        activePhase: OverviewPhase?,
    ): String? {
        val currentIndex = phases.indexOf(activePhase)
        if (currentIndex == -1) return null
        return phases.getOrNull(currentIndex + 1)?.title
    }

    /**
     * Same index lookup, giving the next phase's description for the phase state mapper; null on
     * the last phase or no match.
     */
    private fun getNextPhaseDescription(
        phases: List<OverviewPhase>,
        activePhase: OverviewPhase?,
    ): JsonObject? {
        val currentIndex = phases.indexOf(activePhase)
        if (currentIndex == -1) return null
        return phases.getOrNull(currentIndex + 1)?.description
    }

    // Prefers an active phase, then a started one, then the last completed phase before the first incomplete one.
    private fun findCurrentPhase(phases: List<OverviewPhase>): OverviewPhase? {
        if (phases.isEmpty()) return null
        phases.firstOrNull { isActive(it) }?.let { return it }
        phases.firstOrNull { isStarted(it) }?.let { return it }
        // For example, with no active or started phase and statuses completed, completed, none,
        // none, firstIncomplete is 2 and phases[1] is returned. When all phases are completed, the
        // last one is returned; an incomplete first phase returns phases[0].
        val firstIncomplete = phases.indexOfFirst { !isCompleted(it) }
        if (firstIncomplete == -1) return phases.last()
        if (firstIncomplete > 0) {
            val previous = phases[firstIncomplete - 1]
            if (isCompleted(previous)) return previous
        }
        return phases[firstIncomplete]
    }

    private fun isActive(phase: OverviewPhase): Boolean = phase.activationStatus == OverviewActivationStatus.ACTIVE

    /**
     * A phase counts as completed if either its progress status or its activation status says so.
     */
    private fun isCompleted(phase: OverviewPhase): Boolean =
        phase.progressStatus == OverviewProgressStatus.COMPLETED ||
            phase.activationStatus == OverviewActivationStatus.COMPLETED

    /**
     * Compares the active phase's index with lastIndex; a null activePhase gives false.
     */
    private fun isLastPhase(
        phases: List<OverviewPhase>,
        activePhase: OverviewPhase?,
    ): Boolean {
        val currentIndex = phases.indexOf(activePhase)
        return activePhase != null && currentIndex == phases.lastIndex
    }

    private fun isStarted(phase: OverviewPhase): Boolean = phase.progressStatus == OverviewProgressStatus.STARTED

    /**
     * Only the program id in the file-level constant below has a goal rule; any other id, or null,
     * gives null, and the phase state then gets isGoalAchieved false.
     */
    private fun goalAchievementRule(programId: String?): GoalAchievementRule? =
        when {
            programId == FIT_WITH_THERMOMIX_PROGRAM_ID -> GoalAchievementRule.WEIGHT_GOAL
            else -> null
        }

    private fun isAchieved(
        rule: GoalAchievementRule,
        overview: UseCaseOverview,
    ): Boolean =
        when (rule) {
            GoalAchievementRule.WEIGHT_GOAL -> isWeightGoalAchieved(overview.weightJournal)
        }

    /**
     * Needs both a goal and a current weight, else false. The goal counts as achieved when current
     * is at or below it: with a goal of 75000, current 74000 gives true and 75500 gives false.
     */
    private fun isWeightGoalAchieved(weightJournal: UseCaseWeightJournal?): Boolean {
        val goal = weightJournal?.weightGoal ?: return false
        val current = weightJournal.currentWeight ?: return false
        return current <= goal
    }

    /**
     * Maps null, NaN and infinite input to 0 and clamps the rest into 0..1, so 1.3 becomes 1.0 and
     * -0.2 becomes 0.0.
     */
    private fun toNormalizedFraction(rawFraction: Float?): Float {
        if (rawFraction == null || rawFraction.isNaN() || rawFraction.isInfinite()) {
            return MIN_FRACTION
        }
        return rawFraction.coerceIn(MIN_FRACTION, MAX_FRACTION)
    }

    /**
     * Success builds the full state. Failure and Loading leave every other field at its default,
     * so activeProgram becomes null and the phase commands' guards then return early.
     */
    private fun toOverviewMediatorState(
        state: GetOverviewUseCaseState,
    ) = when (state) {
        is GetOverviewUseCaseState.Success -> {
            val program = state.overview.activeProgram.toOverviewProgram()
            val phases = program.phases
            // The current phase drives the module, nugget, last-phase flag and next-phase
            // description below; with an empty phase list it is null, and those become null or
            // false.
            val activePhase = findCurrentPhase(phases)
            // Only the first module and its first knowledge nugget feed the learn-more ids.
            val activeModule = activePhase?.modules?.firstOrNull()
            val firstKnowledgeNuggetId = activeModule?.knowledgeNuggets?.firstOrNull()?.id

            val phaseState =
                phaseStateMapper.map(
                    activeProgramTitle = program.title,
                    activeProgramId = program.id,
                    activePhase = activePhase,
                    learnMoreModuleId = activeModule?.id,
                    learnMoreNuggetId = firstKnowledgeNuggetId,
                    isLastPhase = isLastPhase(phases, activePhase),
                    isGoalAchieved = goalAchievementRule(program.id)?.let { rule -> isAchieved(rule, state.overview) } ?: false,
                    nextPhaseDescription = getNextPhaseDescription(phases, activePhase),
                )

            OverviewMediatorState(
                phaseUiState = phaseState,
                activePhase = activePhase,
                activeProgram = program,
                weightGoalGrams = state.overview.weightJournal?.weightGoal,
                overallFraction = toNormalizedFraction(state.overview.overallFraction),
                weightJournal = state.overview.weightJournal,
                regenerationIndex = state.overview.regenerationIndex,
            )
        }

        is GetOverviewUseCaseState.Failure -> {
            // 6 is the error log priority
            Timber.log(6, "Overview loading failed: ${state.message}", null)
            // The message shown is fixed; the use case's own message goes only to the log.
            val errorMessage = "No active program found. Please select a program first."
            OverviewMediatorState(
                phaseUiState =
                    PhaseUiState.Error(
                        message = errorMessage,
                    ),
                error = errorMessage,
            )
        }

        // phaseUiState keeps its Loading default, and any earlier program and phase are cleared
        // until the next Success.
        GetOverviewUseCaseState.Loading -> {
            OverviewMediatorState(
                isLoading = true,
            )
        }
    }

    /**
     * Each value needs a branch in isAchieved's when.
     */
    enum class GoalAchievementRule {
        WEIGHT_GOAL,
    }

    /**
     * Bounds used by toNormalizedFraction.
     */
    private companion object {
        const val MAX_FRACTION = 1.0f
        const val MIN_FRACTION = 0.0f
    }
}

/**
 * The one program id that goalAchievementRule maps to the weight goal rule.
 */
private const val FIT_WITH_THERMOMIX_PROGRAM_ID = "program_fit_with_TM"
