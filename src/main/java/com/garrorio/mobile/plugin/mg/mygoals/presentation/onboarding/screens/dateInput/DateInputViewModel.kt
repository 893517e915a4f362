/*
 * Holds the picker state for one onboarding date question. The state is seeded once, when the view
 * model is built, from the mediator's current question, chapter and saved answers. It keeps a
 * tentative picker value (selectedDate and selectedDateText) apart from a confirmed one
 * (displayDate and displayDateText). onDateChanged moves only the tentative value, onConfirm
 * copies it into the confirmed value, and onDateDialogClosed rolls the picker back to the
 * confirmed value. onContinueClicked saves the selected date through the mediator and then emits
 * Continue on the events flow. Every state change runs in viewModelScope on Dispatchers.Default.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.dateInput

import a_plugin.Logger2

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garrorio.mobile.plugin.mg.mygoals.common.time.CalendarDateTimeUtils
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.OnboardingMediator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.DateAnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.DateOnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingQuestion

import java.time.LocalDate
import java.time.ZoneOffset

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

public class DateInputViewModel(
    private val onboardingMediator: OnboardingMediator,
) : ViewModel() {
    /**
     * Kotlin initializes properties in declaration order, so questionState and progress must stay
     * above _state, whose initializer reads both.
     */
    private val questionState = mutableStateOf(onboardingMediator.getQuestionData())
    private val progress = onboardingMediator.getChapterProgress()

    private val _state = MutableStateFlow(
        run {
            val providedAnswer = getProvidedAnswerOrNull(questionState.value)
            // A bound is null when there is no question, when the first answer option is not a
            // DateAnswerOption, or when that option has no such bound.
            val minDate = questionState.value?.let { getMinDate(it) }
            val maxDate = questionState.value?.let { getMaxDate(it) }
            // Preselect order: the saved answer, then the option's max date, then the device's
            // today at UTC midnight, as the picker's days are, so the picker always opens on some value.
            val selectedMs = providedAnswer
                ?: maxDate
                ?: LocalDate.now().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

            // displayDate, displayDateText and isContinueEnabled come only from a saved answer; selectedDate
            // is the picker's value and is set even when nothing was answered.
            DateInputUiState(
                chapterTitle = onboardingMediator.getChapterData()?.title.orEmpty(),
                question = questionState.value,
                progress = progress,
                minDate = minDate,
                maxDate = maxDate,
                displayDate = providedAnswer,
                displayDateText = providedAnswer?.let { with(CalendarDateTimeUtils) { it.toCalendarUiDateString() } },
                selectedDate = selectedMs,
                selectedDateText = with(CalendarDateTimeUtils) { selectedMs.toCalendarUiDateString() },
                isContinueEnabled = providedAnswer != null,
            )
        },
    )

    /**
     * Returns the value of the first DateOnboardingAnswer saved for the question, skipping answers
     * of other types. It returns null for a null question, a null answer list, or a list with no
     * date answer.
     */
    private fun getProvidedAnswerOrNull(question: OnboardingQuestion?): Long? {
        return question?.let {
            onboardingMediator
                .getAnswersForQuestion(question.id)
                ?.filterIsInstance<DateOnboardingAnswer>()
                ?.firstOrNull()?.value
        }
    }

    /**
     * Only the first answer option is consulted, and its maxDate is converted to picker
     * milliseconds by toCalendarMilliseconds.
     */
    private fun getMaxDate(question: OnboardingQuestion): Long? {
        val dateAnswerOption =
            question.answerOptions.firstOrNull() as? DateAnswerOption
        dateAnswerOption?.maxDate?.let {
            return with(CalendarDateTimeUtils) { it.toCalendarMilliseconds() }
        }

        return null
    }

    /**
     * Mirrors getMaxDate for the lower bound of the same first option.
     */
    private fun getMinDate(question: OnboardingQuestion): Long? {
        val dateAnswerOption =
            question.answerOptions.firstOrNull() as? DateAnswerOption
        dateAnswerOption?.minDate?.let {
            return with(CalendarDateTimeUtils) { it.toCalendarMilliseconds() }
        }
        return null
    }

    public val state: StateFlow<DateInputUiState> = _state.asStateFlow()

    /**
     * With no replay and no collector, tryEmit drops the event. With a slow collector, the one
     * extra slot keeps only the newest event, so tryEmit never suspends.
     */
    private val _events: MutableSharedFlow<DateInputUiEvent> = MutableSharedFlow(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    public val events: SharedFlow<DateInputUiEvent> = _events.asSharedFlow()

    public fun onContinueClicked() {
        viewModelScope.launch(Dispatchers.Default) {
            // The snapshot is taken when the coroutine runs, so it includes any picker change
            // queued before it.
            val state = _state.value

            val answers = mutableListOf<DateOnboardingAnswer>()
            val currentQuestion = state.question
            val answerId = currentQuestion?.answerOptions?.firstOrNull()?.id
            val selectedDate = state.selectedDate

            // Each guard logs at level 6 and returns without saving an answer or emitting
            // Continue.
            if (selectedDate == null) {
                Logger2.log(6, "selectedDate cannot be null", null)
                return@launch
            }

            if (answerId == null) {
                Logger2.log(6, "answerId cannot be null", null)
                return@launch
            }

            // The answer uses the first option's id and the picker's selectedDate, not the
            // confirmed displayDate.
            answers.add(
                DateOnboardingAnswer(
                    answerId = answerId,
                    questionId = currentQuestion.id,
                    value = selectedDate,
                ),
            )

            // The save comes before the emit, so collectors see Continue only after the answer
            // list, always holding one answer, has been passed to the mediator.
            onboardingMediator.saveAnswers(answers)
            _events.tryEmit(DateInputUiEvent.Continue)
        }
    }

    public fun setShowCloseDialog(showDialog: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            _state.update { state ->
                state.copy(showCloseDialog = showDialog)
            }
        }
    }

    /**
     * ConfirmCloseDialog is emitted right away, while hiding the dialog is queued as a separate
     * coroutine.
     */
    public fun onCloseConfirm() {
        _events.tryEmit(DateInputUiEvent.ConfirmCloseDialog)
        setShowCloseDialog(false)
    }

    public fun resetOnboarding() {
        onboardingMediator.resetOnboarding()
    }

    /**
     * Continue is enabled exactly when selectedDate is non-null at the moment of confirming.
     */
    public fun onConfirm() {
        viewModelScope.launch(Dispatchers.Default) {
            _state.update { state ->
                state.copy(
                    displayDate = state.selectedDate,
                    displayDateText = state.selectedDateText,
                    isContinueEnabled = state.selectedDate != null,
                )
            }
        }
    }

    /**
     * Only the tentative value changes here, so the confirmed value and the Continue button stay
     * as they were until onConfirm.
     */
    public fun onDateChanged(date: Long) {
        viewModelScope.launch(Dispatchers.Default) {
            _state.update { state ->
                state.copy(
                    selectedDate = date,
                    selectedDateText = with(CalendarDateTimeUtils) { date.toCalendarUiDateString() },
                )
            }
        }
    }

    /**
     * If nothing has been confirmed yet, displayDate is null and the picker keeps its last
     * tentative value.
     */
    public fun onDateDialogClosed() {
        viewModelScope.launch(Dispatchers.Default) {
            val date = _state.value.displayDate
            if (date != null) {
                _state.update { state ->
                    state.copy(
                        selectedDate = date,
                        selectedDateText = with(CalendarDateTimeUtils) { date.toCalendarUiDateString() },
                    )

                }
            }
        }
    }
}
