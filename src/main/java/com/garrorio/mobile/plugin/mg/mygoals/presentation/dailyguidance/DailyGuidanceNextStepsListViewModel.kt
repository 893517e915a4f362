package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance

import a_plugin.AppLogger
import a_plugin.ToastData
import a_plugin.ToastType

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.GetDailyGuidanceStepsUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.DailyGuidanceStepsFetchState
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.FeedbackRating
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.RecipeSliderAction
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models.StepContentType
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStep.PutDailyGuidanceStepUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStep.models.DailyGuidanceUpdateState
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStepFeedback.PutDailyGuidanceStepFeedbackUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.putDailyGuidanceStepFeedback.models.DailyGuidanceStepFeedbackState
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.postRecipeToFlexOptionsUseCase.PostRecipeToFlexOptionsUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getEntryStatusUseCase.GetEntryStatusUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getEntryStatusUseCase.GetEntryStatusUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.models.UseCaseRecipeSource
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToCookTodayUseCase.PostRecipeToCookTodayUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.models.PostRecipeUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.postRecipeToCookTodayUseCase.model.UseCaseCookToday
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEvent
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.models.UseCaseProgramPreferenceAnswers
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.models.UseCaseRangeProgramPreferenceAnswer
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.UpdateProgramPreferencesUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.UpdateProgramPreferencesUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.hostcommunication.messagestate.MyGoalsMessagePublisher
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.model.CookTodayOptionState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.model.DailyGuidanceNextStepsFetchingState
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.model.DailyGuidanceNextStepsListState

import java.math.BigDecimal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * updateWeightResult repeats these literals, so change both together.
 */
private const val CURRENT_WEIGHT_QUESTION_ID = "questionUserWeight"

private const val CURRENT_WEIGHT_ANSWER_ID = "answerUserWeight"

private const val MAX_WEIGHT_DECIMAL_PLACES = 1

internal class DailyGuidanceNextStepsListViewModel(
    // region DI
    private val getEntryStatusUseCase: GetEntryStatusUseCase,
    private val getDailyGuidanceUseCase: GetDailyGuidanceStepsUseCase,
    private val putDailyGuidanceUseCase: PutDailyGuidanceStepUseCase,
    private val postRecipeToCookTodayUseCase: PostRecipeToCookTodayUseCase,
    private val postRecipeToFlexOptionsUseCase: PostRecipeToFlexOptionsUseCase,
    private val updateProgramPreferencesUseCase: UpdateProgramPreferencesUseCase,
    private val putDailyGuidanceStepFeedbackUseCase: PutDailyGuidanceStepFeedbackUseCase,
    private val refreshEventDispatcher: RefreshEventDispatcher,
    // endregion

    private val messagePublisher: MyGoalsMessagePublisher,
) : ViewModel() {

    private val _viewState =
        MutableStateFlow(DailyGuidanceNextStepsListState())
    val viewState = _viewState.asStateFlow()

    /**
     * Each event is kept until the UI collects it, and is delivered once: the UI collects again each time
     * it starts, and a replayed event opened its link or showed its error again on every return.
     */
    private val _uiEvents = Channel<DailyGuidanceUiEvent>(Channel.BUFFERED)
    val uiEvents = _uiEvents.receiveAsFlow()

    // Programm-bezogene Daten (für UpdateProgramPreferences benötigt)
    private var activeProgramId: String? = null

    // Job for recipes fetching during step detail display
    private var recipesFetchingJob: Job? = null

    // Mutex to prevent concurrent execution of loadSteps()
    private val loadMutex = Mutex()

    init {
        // Collection lasts as long as viewModelScope. Because loadSteps suspends inside the
        // collector, entry-status emissions are handled one at a time.
        viewModelScope.launch {
            observeEntryStatus()
        }
    }

    /**
     * Collects [GetEntryStatusUseCase] state and bridges the stream into [DailyGuidanceNextStepsListState]:
     * - Loading  → hides the entire widget
     * - Success(active)   → starts loading steps
     * - Success(inactive) → hides the entire widget
     * - Failure  → shows the error state
     */
    private suspend fun observeEntryStatus() {
        // Only the call that builds the flow runs on IO. Collection, and the state updates inside
        // it, run in the caller's context on viewModelScope.
        withContext(Dispatchers.IO) { getEntryStatusUseCase() }
            .collect { state ->
                when (state) {
                    is GetEntryStatusUseCaseState.Loading -> {
                        _viewState.update {
                            it.copy(
                                stepsFetchingState = DailyGuidanceNextStepsFetchingState.Hidden,
                            )
                        }
                    }

                    is GetEntryStatusUseCaseState.Success -> {
                        // Store the IDs so that subsequent actions (weight, feedback) don't re-fetch it
                        activeProgramId = state.entryStatus.activeProgramId
                        // activeProgramId is replaced on every Success, including for an inactive
                        // program, so it may become null.
                        if (state.entryStatus.isProgramActive) {
                            // A program is active → load/show the daily guidance steps
                            loadSteps()
                        } else {
                            // No active program → widget stays hidden, no steps to show
                            _viewState.update {
                                it.copy(
                                    stepsFetchingState = DailyGuidanceNextStepsFetchingState.Hidden,
                                )
                            }
                        }
                    }

                    is GetEntryStatusUseCaseState.Failure -> {
                        // Entry status could not be determined → show error
                        _viewState.update {
                            it.copy(
                                stepsFetchingState = DailyGuidanceNextStepsFetchingState.Error(
                                    message = state.message,
                                ),
                            )
                        }
                    }
                }
            }
    }

    /**
     * Parst einen Gewichts-String (wie er aus dem TextField kommt) zu einem
     * dezimalen Wert in kg. Unterstützt sowohl Komma als auch Punkt als Dezimaltrennzeichen.
     * Gibt null zurück, wenn der String leer oder ≤ 0 ist.
     *
     * Beispiel:
     *  - "75,5" → "75.5"
     *  - "82.3" → "82.3"
     *  - "0,0"  → null (ungültig)
     */
    private fun parseWeightKg(weight: String): String? {
        val normalizedValue = weight.trim().replace(oldChar = ',', newChar = '.')
        // Empty or non-numeric text such as "7a" gives null here.
        val floatValue = normalizedValue.toBigDecimalOrNull() ?: return null
        // The comparison ignores scale, so "0.0" counts as zero. Negative values such as "-5" are
        // rejected as well.
        if (floatValue <= BigDecimal.ZERO) return null
        // Examples: "75,50" becomes "75.5", and "80.0" becomes "80". stripTrailingZeros turns 80.0
        // into 8E+1, and toPlainString writes it without an exponent.
        return floatValue.stripTrailingZeros().toPlainString()
    }

    /**
     * Limits the input text to a maximum of 1 decimal place.
     * Supports both dot and comma as decimal separators.
     */
    private fun limitToSingleDecimal(text: String): String {
        // Only the first '.' or ',' counts. Examples: "75,55" becomes "75,5", "7.5.3" becomes
        // "7.5", and "75." stays "75." so the user can keep typing. The separator is kept as
        // typed; parseWeightKg normalizes the comma later.
        val separatorIndex = text.indexOfFirst { it == '.' || it == ',' }

        return if (separatorIndex == -1) {
            // No separator found yet - allow any number of digits before separator
            text
        } else {
            // Separator found - only allow digits up to 1 decimal place after separator
            val integerPart = text.substring(0, separatorIndex)
            val separator = text[separatorIndex]
            // Non-digits after the separator are dropped, but text before it is returned
            // unchanged.
            val afterSeparator = text.substring(separatorIndex + 1).filter { it.isDigit() }.take(MAX_WEIGHT_DECIMAL_PLACES)
            "$integerPart$separator$afterSeparator"
        }
    }

    private suspend fun loadSteps(isSilent: Boolean = false) {
        // Calls run one after another, and the lock is held while the whole use-case flow is
        // collected. A second caller waits until the earlier flow completes, so two reloads never
        // write steps or fetching state in an interleaved way.
        loadMutex.withLock {
            withContext(Dispatchers.IO) { getDailyGuidanceUseCase() }.collect { state ->
                when (state) {
                    is DailyGuidanceStepsFetchState.Loading -> {
                        // A silent reload skips Loading so the current list stays visible.
                        if (!isSilent) {
                            _viewState.update {
                                it.copy(
                                    stepsFetchingState = DailyGuidanceNextStepsFetchingState.Loading
                                )
                            }
                        }
                    }

                    is DailyGuidanceStepsFetchState.Success -> {
                        // Success and error always replace the fetching state, even on a silent
                        // load; copy keeps the other view state fields.
                        _viewState.update {
                            it.copy(
                                stepsFetchingState = DailyGuidanceNextStepsFetchingState.Success(state.steps),
                            )
                        }
                    }

                    is DailyGuidanceStepsFetchState.Error -> {
                        _viewState.update {
                            it.copy(
                                stepsFetchingState = DailyGuidanceNextStepsFetchingState.Error(
                                    message = state.errorMessage
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    internal fun completeStep(stepId: String) {
        // Check if step is already completed before making the API call
        val currentStep = viewState.value.steps.find { it.id == stepId }
        // The request is skipped only for a step that is in the list and already completed. An id
        // that is not in the list still sends the request.
        if (currentStep?.isCompleted == true) {
            AppLogger.log(6, "Step with id $stepId is already completed, skipping completion", null)
            return
        }
        // On success, a silent reload refreshes the list without a Loading flash. A failure is
        // only logged.
        viewModelScope.launch {
            withContext(Dispatchers.IO) { putDailyGuidanceUseCase(stepId) }.collect { rq ->
                when (rq) {
                    is DailyGuidanceUpdateState.Loading -> Unit
                    is DailyGuidanceUpdateState.Success -> loadSteps(isSilent = true)

                    is DailyGuidanceUpdateState.Error -> {
                        // Log failure without showing an error to the user
                        AppLogger.log(6, "Step completion failed for stepId: $stepId - ${rq.errorMessage}", null)
                    }
                }
            }
        }
    }

    internal fun onMarkToDoneStep() {
        // Preserve the selected step id before deselecting
        val stepId = viewState.value.selectedStepId
        // selectedStepId is read first because onStepDeselected sets it to null.
        onStepDeselected()
        if (!stepId.isNullOrEmpty()) {
            completeStep(stepId)
        }
    }

    /**
     * Handles recipe click from CookingToday or FlexOptions steps.
     * Navigates to the specific recipe detail screen.
     */
    internal fun onRecipeClick(recipeId: String) {
        // trySend succeeds while the channel's buffer has room (64 events the UI has not collected), so
        // this can be called from non-suspending code.
        _uiEvents.trySend(DailyGuidanceUiEvent.OpenRecipe(recipeId = recipeId))
    }

    /**
     * Handles recipe selection from the recipe slider in the expanded step.
     * Posts the recipe to the flex options when the slider promotes to a flex option and the
     * recipe has a flex item id, else to cook today; a success completes the selected step.
     */
    internal fun onRecipeSelected(recipeId: String) {
        val recipeSliderContent = viewState.value.recipeSliderContent
        // The recipe is looked up before the launch, from the recipes present at click time.
        val selectedRecipe = viewState.value.recipes.find { it.recipeId == recipeId }
        val cookToday = UseCaseCookToday(
            mealTime = null,
            recipeId = recipeId,
            recipeSource = UseCaseRecipeSource.GARRORIO,
        )
        // The step is read before the post: its sheet may be closed, or another step opened, before the answer.
        val selectedStepId = viewState.value.selectedStepId
        viewModelScope.launch {
            // Flex options are used only when the slider action is PROMOTE_TO_FLEX_OPTION and the
            // selected recipe has a flex item id. A null slider content, a null recipe or a
            // missing id all fall back to cook today.
            val flexItemId = selectedRecipe?.flexItemId
            withContext(Dispatchers.IO) {
                if (recipeSliderContent?.action == RecipeSliderAction.PROMOTE_TO_FLEX_OPTION && flexItemId != null) {
                    AppLogger.log(6, "Posting recipe with id $recipeId to flex options with flex item id $flexItemId", null)
                    postRecipeToFlexOptionsUseCase(flexItemId)
                } else {
                    AppLogger.log(6, "Posting recipe with id $recipeId to cook today without flex item id", null)
                    postRecipeToCookTodayUseCase(cookToday)
                }
            }.collect { state ->
                when (state) {
                    is PostRecipeUseCaseState.Loading -> {
                        // Loading records which recipe is being posted.
                        _viewState.update { it.copy(cookTodayOptionState = CookTodayOptionState.Loading(recipeId)) }
                    }

                    is PostRecipeUseCaseState.Success -> {
                        _viewState.update { it.copy(cookTodayOptionState = CookTodayOptionState.Success) }
                        // Only this step's sheet is closed: a step opened meanwhile stays open.
                        if (viewState.value.selectedStepId == selectedStepId) onStepDeselected()
                        if (!selectedStepId.isNullOrEmpty()) {
                            completeStep(selectedStepId)
                        } else {
                            AppLogger.log(6, "Selected step id is null or empty, cannot mark step as completed", null)
                        }
                    }

                    is PostRecipeUseCaseState.Failure -> {
                        AppLogger.log(6, "Error state for posting cook today option for recipe $recipeId with message ${state.message}", null)
                        // Failure leaves the selected step as it is, and no step is completed.
                        _viewState.update { it.copy(cookTodayOptionState = CookTodayOptionState.Error) }
                    }
                }
            }
        }
    }

    /**
     * Sends feedback for the currently selected step.
     * Step ID is taken from the current view state.
     */
    internal fun onSendFeedback(rating: FeedbackRating, feedbackText: String?) {
        // The id is captured now, so a later change of selection does not redirect this feedback.
        val stepId = viewState.value.selectedStepId
        if (stepId.isNullOrEmpty()) {
            AppLogger.log(6, "Cannot send feedback: stepId is null or empty", null)
            return
        }

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                putDailyGuidanceStepFeedbackUseCase(
                    stepId = stepId,
                    rating = rating.toDailyGuidanceStepFeedbackRating(),
                    text = feedbackText.orEmpty()
                )
            }.collect { rq ->
                // Both outcomes close this step's sheet (a step opened meanwhile stays open). Only
                // success reloads, and only error emits ShowError.
                when (rq) {
                    is DailyGuidanceStepFeedbackState.Loading -> {
                        _viewState.update { it.copy(isSendingFeedback = true) }
                    }

                    is DailyGuidanceStepFeedbackState.Success -> {
                        if (viewState.value.selectedStepId == stepId) onStepDeselected()
                        loadSteps(isSilent = true)
                    }

                    is DailyGuidanceStepFeedbackState.Error -> {
                        if (viewState.value.selectedStepId == stepId) onStepDeselected()
                        AppLogger.log(6, "Failed to send feedback for step $stepId: ${rq.errorMessage}", null)
                        _uiEvents.trySend(DailyGuidanceUiEvent.ShowError)
                    }
                }
            }
        }
    }

    /**
     * Handles step deselection event - called when user deselects or completes a step.
     * Resets expanded state and clears the selected step.
     */
    internal fun onStepDeselected() {
        // Cancel recipes request if it's in progress
        recipesFetchingJob?.cancel()

        // All per-step content and weight-entry state is cleared, so the next selection starts
        // from empty fields.
        _viewState.update {
            it.copy(
                selectedStepId = null,
                toMarkDoneContent = null,
                recipeSliderContent = null,
                formStepContent = null,
                recipeFeedbackContent = null,
                generalFeedbackContent = null,
                cookTodayOptionState = null,
                isSendingFeedback = false,
                weightInput = "",
                isWeightSaving = false,
                isWeightSaveEnabled = false,
                hasWeightError = false,
            )
        }
    }

    /**
     * Handles step selection event - called when user selects a step by clicking on it.
     * Handles different content types:
     * - SIMPLE: opens deeplink and completes step immediately
     * - TO_MARK_DONE: stores the toMarkDoneContent of the step
     * - RECIPE_SLIDER: stores the recipeSliderContent of the step
     *
     * @param stepId The ID of the selected step
     */
    internal fun onStepSelected(stepId: String) {
        val currentState = viewState.value

        // first throws when no step has this id. The selection is then ignored and the state is
        // left unchanged.
        val selectedStep = try {
            currentState.steps.first { it.id == stepId }
        } catch (e: Exception) {
            AppLogger.log(6, "Error finding step with id $stepId: ${e.message}", null)
            return
        }

        when (selectedStep.contentType) {
            // selectedStepId is not set for SIMPLE steps. The deep link is emitted even when it is
            // null.
            StepContentType.SIMPLE -> {
                // Open deeplink directly and complete step immediately
                val deepLink = selectedStep.simpleStepContent?.link
                _uiEvents.trySend(
                    DailyGuidanceUiEvent.OpenDeepLink(
                        link = deepLink
                    )
                )

                // Immediately mark SIMPLE type steps as complete
                completeStep(stepId)
            }

            StepContentType.TO_MARK_DONE -> {
                _viewState.update {
                    it.copy(
                        selectedStepId = selectedStep.id,
                        toMarkDoneContent = selectedStep.toMarkDoneContent,
                    )
                }
            }

            StepContentType.RECIPE_SLIDER -> {
                _viewState.update {
                    it.copy(
                        selectedStepId = selectedStep.id,
                        recipeSliderContent = selectedStep.recipeSliderContent,
                    )
                }
            }

            // Weight fields are reset so text from an earlier FORM step does not carry over.
            StepContentType.FORM -> {
                _viewState.update {
                    it.copy(
                        selectedStepId = selectedStep.id,
                        formStepContent = selectedStep.formStepContent,
                        weightInput = "",
                        isWeightSaving = false,
                        isWeightSaveEnabled = false,
                    )
                }
            }

            StepContentType.FEEDBACK -> {
                _viewState.update {
                    it.copy(
                        selectedStepId = selectedStep.id,
                        recipeFeedbackContent = selectedStep.recipeFeedbackContent,
                        generalFeedbackContent = selectedStep.generalFeedbackContent,
                    )
                }
            }
        }
    }

    /**
     * Submits the current user-entered weight to the backend via UpdateProgramPreferences.
     * - Validates input (empty or ≤ 0 → sets hasWeightError).
     * - On success: deselects the step (clearing the weight input), dispatches a progress refresh
     *   and completes the step.
     * - On failure: isWeightSaving = false, hasWeightError = true, weightInput preserved.
     */
    internal fun onSubmitWeight() {
        // A weight already being saved is not sent again: Save or Done pressed twice before the
        // sheet shows it saving sent it twice.
        if (viewState.value.isWeightSaving) return
        // These values are read before the launch. Later edits to the input or the selection do
        // not affect this submission.
        val stepId = viewState.value.selectedStepId
        val programId = activeProgramId
        val weightInput = viewState.value.weightInput
        val weightKgValue = parseWeightKg(weightInput)

        // programId stays null until entry status has succeeded with an id. Any missing value sets
        // the error flag without sending a request.
        if (stepId == null || programId == null || weightKgValue == null) {
            AppLogger.log(6, "Cannot submit weight: stepId=$stepId, programId=$programId, weight=$weightInput", null)
            _viewState.update { it.copy(hasWeightError = true) }
            return
        }

        viewModelScope.launch {
            // Show loading state
            _viewState.update { it.copy(isWeightSaving = true) }

            // first() returns the first state that is not Loading and then cancels the upstream
            // flow. The result is either Success or treated as a failure below.
            val result = withContext(Dispatchers.IO) {
                // The weight goes as the only range answer, under the weight question's ids.
                updateProgramPreferencesUseCase(
                    programId = programId,
                    answers = UseCaseProgramPreferenceAnswers(
                        listOf(
                            UseCaseRangeProgramPreferenceAnswer(
                                answerId = CURRENT_WEIGHT_ANSWER_ID,
                                questionId = CURRENT_WEIGHT_QUESTION_ID,
                                value = weightKgValue
                            )
                        )
                    )
                )
            }.first { it !is UpdateProgramPreferencesUseCaseState.Loading }

            // Every non-Success result counts as a failure. Saving is cleared and weightInput is
            // kept so the user can retry.
            if (result !is UpdateProgramPreferencesUseCaseState.Success) {
                AppLogger.log(6, "Weight submission failed for step $stepId", null)
                _viewState.update {
                    it.copy(
                        isWeightSaving = false,
                        hasWeightError = true,
                        // weightInput is preserved so user can retry
                    )
                }
                return@launch
            }

            // Deselecting first collapses the form, clearing weightInput and isWeightSaving,
            // before the refresh and the completion request run.
            onStepDeselected()

            refreshEventDispatcher.dispatch(RefreshEvent.ProgramProgressChanged)

            completeWeightStep(stepId)
        }
    }

    /**
     * Called after a successful weight submission.
     * Completes the weight FORM step.
     */
    private fun completeWeightStep(stepId: String) {
        viewModelScope.launch {
            // Unlike completeStep, this does not check isCompleted. A failure shows the error.
            withContext(Dispatchers.IO) { putDailyGuidanceUseCase(stepId) }.collect { state ->
                when (state) {
                    is DailyGuidanceUpdateState.Loading -> Unit
                    is DailyGuidanceUpdateState.Success -> {
                        loadSteps(isSilent = true)
                        publishToast(
                            message = "Dein Gewicht wurde erfolgreich gespeichert.",
                            type = ToastType.SUCCESS
                        )
                    }

                    is DailyGuidanceUpdateState.Error -> {
                        AppLogger.log(6, "Error completing weight step $stepId: ${state.errorMessage}", null)
                        _uiEvents.trySend(DailyGuidanceUiEvent.ShowError)
                    }
                }
            }
        }
    }

    /**
     * Handles weight input changes from the TextField.
     * Updates the weightInput state and resets any previous weight error.
     */
    internal fun onWeightChanged(weight: String) {
        // Don't accept input while saving
        if (viewState.value.isWeightSaving) return
        // The limit is applied before validation so isWeightSaveEnabled matches the text actually stored
        // and shown.
        val limitedToSingleDigitWeight = limitToSingleDecimal(weight)
        val isValidInput = parseWeightKg(limitedToSingleDigitWeight) != null
        _viewState.update {
            it.copy(
                weightInput = limitedToSingleDigitWeight,
                isWeightSaveEnabled = isValidInput,
                hasWeightError = false,
            )
        }
    }

    /**
     * Handles weight error dismissal from the ErrorCard.
     * Hides the error card and allows the user to retry.
     */
    internal fun onWeightErrorDismissed() {
        _viewState.update {
            it.copy(
                hasWeightError = false,
                // weightInput is preserved so user can retry
            )
        }
    }

    /**
     * Publishing is launched on viewModelScope, so callers on any dispatcher need not suspend.
     */
    fun publishToast(message: String, type: ToastType) {
        viewModelScope.launch {
            messagePublisher.onMessage(
                ToastData(message, type)
            )
        }
    }
}
