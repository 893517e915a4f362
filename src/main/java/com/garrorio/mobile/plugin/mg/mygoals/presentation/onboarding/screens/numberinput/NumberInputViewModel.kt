/*
 * Holds the UI state for an onboarding question answered by typing numbers into one or more range
 * fields, and turns each edit into validated answers. The question, chapter and any saved answers
 * are read from the mediator once, when the view model is built. Each edit is checked against its
 * option's min and max, then stored or removed, and Continue is enabled only while every option
 * has a valid answer. Continue saves the answers through the mediator and then emits a one-off
 * event, which the screen reads from events.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.numberinput

import a_plugin.Logger2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.OnboardingMediator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.InputType
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingQuestion
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.RangeAnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.RangeOnboardingAnswer

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class NumberInputViewModel(
    private val onboardingMediator: OnboardingMediator
) : ViewModel() {

    val chapter = onboardingMediator.getChapterData()

    /**
     * The mediator is read once here, so the question shown does not change for the life of this
     * view model.
     */
    private val questionState: MutableState<OnboardingQuestion?> = mutableStateOf(onboardingMediator.getQuestionData())

    /**
     * Saved answers restore the fields when the screen is reopened, and their presence alone
     * enables Continue, without checking that each option is covered.
     */
    private val _state = MutableStateFlow(
        NumberInputUiState(
            chapterTitle = chapter?.title ?: "",
            question = questionState.value,
            progress = onboardingMediator.getChapterProgress(),
            answers = getProvidedAnswerOrNull(questionState.value),
            isContinueEnabled = getProvidedAnswerOrNull(questionState.value) != null
        )
    )
    val state = _state.asStateFlow()

    /**
     * Events are not replayed; the single buffer slot lets tryEmit return without suspending, and
     * a newer event replaces an older one that has not been read yet.
     */
    private val _events = MutableSharedFlow<NumberInputUiEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: SharedFlow<NumberInputUiEvent> = _events.asSharedFlow()


    // Returns null when no range answers were saved for the question
    private fun getProvidedAnswerOrNull(question: OnboardingQuestion?): List<Answer>? {
        if (question != null) {
            val preselectedAnswers = onboardingMediator
                .getAnswersForQuestion(questionId = question.id)
                ?.filterIsInstance<RangeOnboardingAnswer>()
            // An empty list becomes null, so "nothing saved" has one value for both the answers
            // and the Continue flag.
            return (preselectedAnswers?.map { Answer(id = it.answerId, input = it.value) } ?: emptyList())
                .takeIf { it.isNotEmpty() }
        } else return null
    }

    /**
     * Removing the last answer leaves null rather than an empty list, which matches how the
     * initial state marks "no answers".
     */
    private fun clearAnswer(currentState: NumberInputUiState, id: String) {
        val newAnswers = currentState.answers
            ?.filterNot { it.id == id }
            ?.takeIf { it.isNotEmpty() }

        _state.update {
            it.copy(
                answers = newAnswers,
                isContinueEnabled = false,
                validationError = null
            )
        }
    }

    /**
     * Called for each text change in the field whose option id is given; blank text clears that
     * answer, and valid text replaces it.
     */
    fun onValueChanged(text: String, id: String) {
        val currentState = _state.value
        val rangeOption = currentState.question
            ?.answerOptions
            ?.firstOrNull { it.id == id } as? RangeAnswerOption
        // With no max on the option, the upper bound is 0.
        val currentMax = rangeOption?.max ?: 0

        if (text.isBlank()) {
            clearAnswer(currentState, id)
            return
        } else {
            // The input type also covers a missing or non-range option: the when has no branch for
            // null, so that case reaches else and is only logged.
            when (rangeOption?.inputType) {

                InputType.INTEGER -> {
                    val i = text.toIntOrNull()
                    // rangeOption cannot be null here, because its inputType matched INTEGER.
                    val range = IntRange(rangeOption!!.min, currentMax)

                    // With min 30 and max 200, "250" and "abc" are refused and the field's earlier
                    // answer is dropped, while "120" is stored as "120".
                    if (i != null && range.contains(i)) {
                        handleAnswer(currentState, id, inputValue = i.toString())
                        return
                    } else _state.update {
                        it.copy(
                            answers = it.answers?.filterNot { answer -> answer.id == id },
                            isContinueEnabled = false,
                            validationError = "Your input is not valid"
                        )
                    }
                }

                InputType.DECIMAL -> {
                    val f = text.replace(',', '.').toBigDecimalOrNull()
                    // BigDecimal comparison ignores scale, so "70.0" equals a max of 70. A decimal comma ("70,5") is
                    // read as a point; text that is no number ("70 kg") is refused as in INTEGER, so an earlier answer
                    // is not kept behind it.
                    if (f != null && f >= rangeOption!!.min.toBigDecimal()
                        && f <= currentMax.toBigDecimal()
                    ) {
                        // The stored text is the BigDecimal's own form, so "70,5" is kept as
                        // "70.5".
                        handleAnswer(currentState, id, inputValue = f.toString())
                        return
                    } else {
                        _state.update {
                            it.copy(
                                answers = it.answers?.filterNot { answer -> answer.id == id },
                                isContinueEnabled = false,
                                validationError = "Your input is not valid"
                            )
                        }
                    }
                }

                else -> {
                    // 5 is the warning priority
                    Logger2.log(5, "Onboarding Error: Unable to parse Range type: $rangeOption", null)
                    return
                }
            }
        }
    }

    /**
     * Any earlier answer for the same id is removed first, so each option holds at most one
     * answer.
     */
    private fun handleAnswer(currentState: NumberInputUiState, id: String, inputValue: String) {
        val updatedAnswers = currentState.answers?.toMutableList() ?: mutableListOf()
        updatedAnswers.removeIf { it.id == id }
        updatedAnswers.add(
            Answer(
                id = id,
                input = inputValue
            )
        )
        _state.update {
            it.copy(
                answers = updatedAnswers,
                // Each field needs its answer, as a cleared one disables Continue.
                isContinueEnabled = updatedAnswers.size == currentState.question?.answerOptions?.size,
                validationError = null
            )
        }
    }

    /**
     * Each answer becomes a RangeOnboardingAnswer tied to the current question, with an empty id
     * if there is no question.
     */
    fun onContinueClicked() {
        val currentState = _state.value

        val answers = buildList {
            currentState.answers?.forEach { inputData ->
                add(
                    RangeOnboardingAnswer(
                        answerId = inputData.id,
                        questionId = currentState.question?.id ?: "",
                        value = inputData.input,
                    )
                )
            }
        }
        // Answers are saved before Continue is emitted.
        onboardingMediator.saveAnswers(answers)

        _events.tryEmit(NumberInputUiEvent.Continue)
    }

    fun setShowCloseDialog(showDialog: Boolean) {
        _state.update {
            it.copy(showCloseDialog = showDialog)
        }
    }

    fun onCloseConfirm() {
        // The confirm event is emitted before the dialog flag is cleared.
        _events.tryEmit(NumberInputUiEvent.ConfirmCloseDialog)
        setShowCloseDialog(false)
    }

    /**
     * Only passes the call to the mediator; the state here is left as it is.
     */
    fun resetOnboarding() {
        onboardingMediator.resetOnboarding()
    }
}
