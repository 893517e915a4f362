/*
 * Drives a screen that edits either the user's current weight or their target weight, chosen once
 * by weightType at construction. Text from the field goes through onWeightChanged, which parses
 * and range-checks it and publishes the result in the state flow. onSaveClicked sends the value as
 * one range answer to the preference update use case. For a target weight it also activates the
 * active phase, then it refreshes the mediator and emits a one-shot success or error event.
 * Program id, phase id and the starting target are read from the mediator's current state; when
 * these are absent, an error is emitted instead.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.adjustweight

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garrorio.mobile.plugin.mg.mygoals.domain.activatePhaseUseCase.ActivatePhaseUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.models.ProgramUpdateState
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.UpdateProgramPreferencesUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.UpdateProgramPreferencesUseCaseState
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.models.UseCaseProgramPreferenceAnswers
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.models.UseCaseRangeProgramPreferenceAnswer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.mediator.OverviewMediator
import com.garrorio.mobile.plugin.template.R

import java.math.BigDecimal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AdjustTargetWeightViewModel(
    private val weightType: AdjustWeightType,
    private val overviewMediator: OverviewMediator,
    private val updateProgramPreferencesUseCase: UpdateProgramPreferencesUseCase,
    private val activatePhaseUseCase: ActivatePhaseUseCase,
) : ViewModel() {
    /**
     * Single source of UI state; every step below changes it through update so each copy starts
     * from the latest value.
     */
    private val _state = MutableStateFlow(AdjustWeightUiState())
    val state = _state.asStateFlow()

    /**
     * One slot with DROP_OLDEST means emit never suspends; with no subscriber a SharedFlow without
     * replay drops the event rather than holding it.
     */
    private val _events = MutableSharedFlow<AdjustWeightUiEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events = _events.asSharedFlow()

    /**
     * Kilogram target read from the mediator at start; it stays null for the current-weight flow
     * or when no goal exists, which makes every target input invalid.
     */
    private var currentTargetWeight: BigDecimal? = null

    // Lower bound in kilograms; weights must be strictly above it.
    private var minWeight: BigDecimal = BigDecimal.valueOf(40)

    /**
     * Initialisation runs in the constructor, so the mediator state must already hold the goal
     * when the view model is created.
     */
    init {
        when (weightType) {
            AdjustWeightType.CURRENT -> initializeCurrentWeight()
            AdjustWeightType.TARGET -> initializeTargetWeight()
        }
    }

    /**
     * Input is ignored while loading or saving, so the value being sent cannot change under the
     * save.
     */
    fun onWeightChanged(weight: String) {
        if (_state.value.isConfigLoading || _state.value.isSaving) return
        when (weightType) {
            AdjustWeightType.CURRENT -> onCurrentWeightChanged(weight)
            AdjustWeightType.TARGET -> onTargetWeightChanged(weight)
        }
    }

    /**
     * The flags are checked again here because a click can arrive before the UI reflects the
     * latest state.
     */
    fun onSaveClicked() {
        val state = _state.value
        if (state.isConfigLoading || state.isSaving) return
        if (!state.isSaveEnabled) return

        // emitError returns Unit, so each of these lines leaves onSaveClicked after starting the
        // error coroutine.
        val programId = overviewMediator.overviewMediatorState.value.activeProgram?.id ?: return emitError()
        val phaseId = overviewMediator.overviewMediatorState.value.activePhase?.id ?: return emitError()
        // toPlainString matters because stripTrailingZeros turns 100 into 1E+2, which toString
        // would print in exponent form.
        val weightValue = parseWeight(_state.value.weight)?.toPlainString() ?: return emitError()

        viewModelScope.launch {
            try {
                // Setting isSaving here makes onWeightChanged and further clicks no-ops until the
                // save ends.
                _state.update { it.copy(isSaving = true, isSaveEnabled = false) }

                val singleChoiceAnswer = when (weightType) {
                    AdjustWeightType.TARGET -> UseCaseRangeProgramPreferenceAnswer(
                        answerId = "answerUserDesiredWeight",
                        questionId = "questionUserDesiredWeight",
                        value = weightValue,
                    )

                    AdjustWeightType.CURRENT -> UseCaseRangeProgramPreferenceAnswer(
                        answerId = "answerUserWeight",
                        questionId = "questionUserWeight",
                        value = weightValue,
                    )
                }

                // Wait for the first result that is no longer loading.
                val updateState = updateProgramPreferencesUseCase(
                    programId = programId,
                    answers = UseCaseProgramPreferenceAnswers(
                        preferenceAnswers = listOf(singleChoiceAnswer),
                    ),
                ).first { it !is UpdateProgramPreferencesUseCaseState.Loading }

                // If the flow ends with no non-loading item, first throws, and the catch below
                // handles it.
                if (updateState !is UpdateProgramPreferencesUseCaseState.Success) {
                    emitError()
                    return@launch
                }

                // Only a target change activates the phase; a current weight is saved as a
                // preference alone.
                if (weightType == AdjustWeightType.TARGET) {
                    val activateState = activatePhaseUseCase(
                        programId = programId,
                        phaseId = phaseId,
                    ).first { it !is ProgramUpdateState.Loading }

                    if (activateState !is ProgramUpdateState.Success) {
                        emitError()
                        return@launch
                    }
                }

                // The mediator is refreshed before success is signalled; isSaveEnabled stays false
                // afterwards.
                overviewMediator.refresh()

                _state.update { it.copy(isSaving = false) }
                _events.emit(AdjustWeightUiEvent.SaveSuccess)
            } catch (e: Throwable) {
                // Any exception from the use cases, first or refresh ends in the same error state
                // and event.
                emitError()
            }
        }
    }

    /**
     * Converts the goal from grams and fills the field; save stays disabled until the user edits
     * the value.
     */
    private fun initializeTargetWeight() {
        val targetWeightGrams = overviewMediator.overviewMediatorState.value.weightGoalGrams
        val convertedWeight = targetWeightGrams?.toKilograms()
        if (convertedWeight == null) {
            emitError()
            return
        }

        currentTargetWeight = convertedWeight

        _state.update {
            it.copy(
                weight = convertedWeight.toPlainString(),
                isConfigLoading = false,
                isSaveEnabled = false,
                hasEditedWeight = false,
            )
        }
    }

    /**
     * No value is prefilled for the current weight; only the loading flag is cleared.
     */
    private fun initializeCurrentWeight() {
        _state.update { it.copy(isConfigLoading = false) }
    }

    /**
     * The current weight never shows a validation error; only the save button reflects validity.
     */
    private fun onCurrentWeightChanged(weight: String) {
        val valid = isValidCurrentWeight(weight)

        _state.update {
            it.copy(
                weight = weight,
                hasEditedWeight = true,
                isSaveEnabled = valid,
                validationError = false,
            )
        }
    }

    private fun onTargetWeightChanged(weight: String) {
        val valid = isValidWeight(weight)
        _state.update {
            it.copy(
                weight = weight,
                hasEditedWeight = true,
                isSaveEnabled = valid,
                validationError = validationError(weight),
            )
        }
    }

    /**
     * With a target of 80 and the minimum of 40: "75" gives false, "80" or "40" gives true, "abc"
     * gives true, and "" gives false so an empty field shows no error.
     */
    private fun validationError(weight: String): Boolean {
        if (weight.isBlank()) {
            return false
        }

        val parsedWeight = parseWeight(weight) ?: return true
        val currentTargetWeight = this.currentTargetWeight ?: return true
        return parsedWeight >= currentTargetWeight || parsedWeight <= minWeight
    }

    /**
     * "40.5" is valid, "40" is not, and unparsable text is invalid.
     */
    private fun isValidCurrentWeight(weight: String): Boolean =
        parseWeight(weight)?.let { it > minWeight } == true

    /**
     * A new target must lie strictly between the minimum and the existing target: with a target of
     * 80, "79.9" passes and "80" fails.
     */
    private fun isValidWeight(weight: String): Boolean {
        val parsedWeight = parseWeight(weight) ?: return false
        return parsedWeight > minWeight &&
            parsedWeight < (currentTargetWeight ?: return false)
    }

    /**
     * Divides by GRAMS_PER_KILOGRAM and strips trailing zeros so the prefilled text has no
     * redundant decimals.
     */
    private fun Int.toKilograms(): BigDecimal = BigDecimal.valueOf(this.toLong())
        .divide(GRAMS_PER_KILOGRAM)
        .stripTrailingZeros()

    /**
     * Accepts a comma as decimal separator: " 72,50 " becomes 72.5; other text yields null.
     */
    private fun parseWeight(weight: String): BigDecimal? = weight
        .trim()
        .replace(',', '.')
        .toBigDecimalOrNull()
        ?.stripTrailingZeros()

    /**
     * Runs in a coroutine so non-suspending callers can use it; it clears both busy flags and
     * recomputes save validity from the field's text so the user can retry.
     */
    private fun emitError() {
        viewModelScope.launch {
            _state.update { current ->
                current.copy(
                    isConfigLoading = false,
                    isSaving = false,
                    // A current weight is checked as its field checks it: above the minimum, never a validation error.
                    isSaveEnabled = if (weightType == AdjustWeightType.CURRENT) isValidCurrentWeight(current.weight) else isValidWeight(current.weight),
                    validationError = weightType == AdjustWeightType.TARGET && validationError(current.weight),
                )
            }
            // Every failure path shows the same generic error message.
            _events.emit(AdjustWeightUiEvent.SaveError(R.string.tmde_mobile_mygoals_general_error_generic))
        }
    }
}
