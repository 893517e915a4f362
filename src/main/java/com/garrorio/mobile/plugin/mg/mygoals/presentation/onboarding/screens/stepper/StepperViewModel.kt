/*
 * Drives the stepper onboarding screen, where a question is answered with a whole number for each
 * row. The question, chapter and saved answers are read from the mediator once, at construction,
 * into one state flow. Value changes replace rows in that state. Continuing saves every row to the
 * mediator as a range answer and then emits a one-off event through the event flow, which also
 * carries close confirmation.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.stepper

import androidx.lifecycle.ViewModel

import androidx.compose.runtime.mutableStateOf

import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.OnboardingMediator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingQuestion
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.RangeAnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.RangeOnboardingAnswer

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class StepperViewModel(
	private val onboardingMediator: OnboardingMediator
) : ViewModel() {

	/**
	 * Must stay declared above _state, whose initializer reads it, because properties initialize
	 * in declaration order.
	 */
	private val questionState = mutableStateOf(onboardingMediator.getQuestionData())

	private val _state = MutableStateFlow(
		StepperUiState(
			title = onboardingMediator.getChapterData()?.title,
			question = questionState.value,
			progress = onboardingMediator.getChapterProgress(),
			description = questionState.value?.description,
			stepperAnswerOptions = questionState.value?.answerOptions?.mapNotNull { option ->
				if(option is RangeAnswerOption) {
					// Only RangeAnswerOption entries become stepper rows; other option types are
					// dropped. Input starts from the saved answer, or the option's minimum if there is none.
					StepperAnswerOption(
						id = option.id,
						title = option.title,
						description = option.description,
						min = option.min,
						max = option.max,
						input = getProvidedAnswerOrNull(questionState.value, option.id) ?: option.min,
					)
				} else {
					null
				}
			}
		)
	)
	val state = _state.asStateFlow()

	/**
	 * One buffer slot with DROP_OLDEST lets tryEmit succeed without suspending; an event not yet
	 * consumed is replaced by the next one.
	 */
	private val _events = MutableSharedFlow<StepperUiEvent>(
		extraBufferCapacity = 1,
		onBufferOverflow = BufferOverflow.DROP_OLDEST
	)
	val events = _events.asSharedFlow()

	/**
	 * Returns null when the question is null or no saved range answer matches the option id;
	 * otherwise returns the first match's value as an Int.
	 */
	private fun getProvidedAnswerOrNull(question: OnboardingQuestion?, answerOptionId: String?): Int? {
		return question?.let {
			onboardingMediator.getAnswersForQuestion(question.id)
				?.mapNotNull { it as? RangeOnboardingAnswer }
				?.firstOrNull { it.answerId == answerOptionId }
				?.value?.toInt()
		}
	}

	fun onContinueClicked() {
		val uiState = _state.value
		// With no question, the answers are saved under an empty question id.
		val questionId = uiState.question?.id.orEmpty()
		val stepperAnswers = uiState.stepperAnswerOptions.orEmpty()

		// Every row is saved, including untouched ones, which hold their minimum.
		val answers = stepperAnswers.map { answerOption ->
			RangeOnboardingAnswer(
				answerId = answerOption.id,
				questionId = questionId,
				value = answerOption.input.toString()
			)
		}

		// Answers are handed to the mediator before Continue is emitted.
		onboardingMediator.saveAnswers(answers)

		_events.tryEmit(StepperUiEvent.Continue)
	}

	fun onValueChanged(input: Int, id: String){
		val currentOptions = _state.value.stepperAnswerOptions.orEmpty().toMutableList()

		// For an unknown id the index is -1, nothing is removed or added, and the state gets an
		// unchanged list. Otherwise the row goes back at its old index: changing b in [a, b, c]
		// leaves [a, c], then the copy is added at index 1. Input is not clamped to min or max.
		val existingIndex = currentOptions.indexOfFirst { it.id == id }
		val existingOption = currentOptions.getOrNull(existingIndex)

		val updatedOption = existingOption?.copy(
			input = input
		)

		currentOptions.removeIf { option -> option.id == id }
		if(updatedOption != null) {
			currentOptions.add(existingIndex, updatedOption)
		}

		_state.update {
			it.copy(
				stepperAnswerOptions = currentOptions
			)
		}
	}

	fun setShowCloseDialog(showDialog: Boolean) {
		_state.update {
			it.copy(showCloseDialog = showDialog)
		}
	}

	fun onCloseConfirm() {
		_events.tryEmit(StepperUiEvent.ConfirmCloseDialog)
		setShowCloseDialog(false)
	}

	fun resetOnboarding() {
		onboardingMediator.resetOnboarding()
	}
}
