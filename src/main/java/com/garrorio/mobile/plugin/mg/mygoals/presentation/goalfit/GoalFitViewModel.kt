/*
 * Drives the goal-fit view for one recipe from the program state stream. Each program state
 * message is decoded. An ACTIVE program starts the goal-fit lookup for the recipe, and any other
 * status hides the view. Every UI state chosen is written to uiState and also sent to the goal-fit
 * state publisher, so observers of either one see the same states.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit

import androidx.lifecycle.ViewModel
import a_plugin.EventStreamHub
import kotlinx.coroutines.flow.MutableStateFlow
import a_plugin.RatingSourceFactory
import a_plugin.SchemaGenerator
import a_plugin.TopicName
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

import com.garrorio.mobile.plugin.mg.mygoals.domain.getGoalFitByRecipeIdUseCase.GetGoalFitByRecipeIdUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getGoalFitByRecipeIdUseCase.GetGoalFitByRecipeIdUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.goalfitstate.MyGoalsGoalFitStatePublisher
import com.garrorio.mobile.plugin.mg.mygoals.domain.programstate.MyGoalsProgramState
import com.garrorio.mobile.plugin.mg.mygoals.domain.programstate.MyGoalsProgramStatus
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.model.GoalFitUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.model.toGoalFitUiState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.model.toMyGoalsGoalFitState

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

internal class GoalFitViewModel(
    private val recipeId: String,
    private val getGoalFitByRecipeIdUseCase: GetGoalFitByRecipeIdUseCase,
    private val communicationHub: RatingSourceFactory,
    private val goalFitStatePublisher: MyGoalsGoalFitStatePublisher,
) : ViewModel() {

    /**
     * Starts as Loading so the view has a state before the first program state arrives, and only
     * setUiState writes it afterwards.
     */
    private val _uiState = MutableStateFlow<GoalFitUiState>(GoalFitUiState.Loading)
    val uiState: StateFlow<GoalFitUiState> = _uiState.asStateFlow()

    /**
     * Loading starts at construction, so the subscription lasts as long as viewModelScope.
     */
    init {
        loadGoalFit()
    }

    private fun loadGoalFit() {
        viewModelScope.launch {
            // The hub passed in must also be an EventStreamHub, or this cast throws inside the
            // coroutine.
            val programStateFlow = (communicationHub as EventStreamHub).stateFlow(
                TopicName(
                    domain = "mygoals.program",
                    name = "ProgramState",
                ),
                1,
            )

            // A program state that cannot be decoded is passed on as null and ignored below.
            programStateFlow.map { ratingState ->
                runCatching {
                    SchemaGenerator.schemaJson.decodeFromString<MyGoalsProgramState>(ratingState.data)
                }.getOrNull()
            }.collectLatest { programState ->
                if (programState == null) return@collectLatest
                // Because of collectLatest, a new program state cancels a goal-fit collection
                // still running for the previous one. For example, ACTIVE followed by INACTIVE
                // stops the fetch and shows Hidden.
                when (programState.status) {
                    MyGoalsProgramStatus.ACTIVE -> fetchGoalFit()
                    MyGoalsProgramStatus.INACTIVE,
                    MyGoalsProgramStatus.UNKNOWN,
                    -> setUiState(GoalFitUiState.Hidden)
                }
            }
        }
    }

    private suspend fun fetchGoalFit() {
        // Suspends until the use case flow completes, and each emitted state replaces the UI state
        // in turn.
        getGoalFitByRecipeIdUseCase(recipeId).collect { state ->
            when (state) {
                is GetGoalFitByRecipeIdUseCaseState.Loading -> setUiState(GoalFitUiState.Loading)
                is GetGoalFitByRecipeIdUseCaseState.Success -> {
                    // A successful result without a score is handled like a failure and hides the
                    // view.
                    if (state.goalFit.goalFitScore != null) {
                        setUiState(state.goalFit.toGoalFitUiState())
                    } else {
                        setUiState(GoalFitUiState.Hidden)
                    }
                }
                is GetGoalFitByRecipeIdUseCaseState.Failure -> setUiState(GoalFitUiState.Hidden)
            }
        }
    }

    private fun setUiState(state: GoalFitUiState) {
        _uiState.value = state
        // Publishing runs in its own coroutine, so uiState changes at once and the collector does
        // not wait for the publisher.
        viewModelScope.launch {
            goalFitStatePublisher.onGoalFitStateChanged(state.toMyGoalsGoalFitState())
        }
    }
}
