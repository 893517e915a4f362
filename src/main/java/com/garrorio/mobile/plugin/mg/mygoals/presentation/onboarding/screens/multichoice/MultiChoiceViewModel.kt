/*
 * Drives a multiple-choice onboarding question that can also take a free-text "other" answer. At
 * construction it reads the question, chapter and progress from the mediator, takes the first
 * choice option and the first free-text option, and pre-fills the state with answers already
 * stored. The toggle and text callbacks copy the state and recompute the continue flag.
 * onContinueClicked saves the answers through the mediator and signals the screen through a
 * one-shot event flow.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.multichoice

import androidx.lifecycle.ViewModel

import androidx.compose.runtime.mutableStateOf

import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.OnboardingMediator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.ChoiceAnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.ChoiceOnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.FreeTextAnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.FreeTextOnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingQuestion

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@Suppress("IfThenToElvis")
internal class MultiChoiceViewModel(
    private val onboardingMediator: OnboardingMediator
) : ViewModel() {

    /**
     * Read once, so the options and selection limits below are fixed from this initial value.
     */
    private val questionState = mutableStateOf<OnboardingQuestion?>(onboardingMediator.getQuestionData())

    private val choiceOption = questionState.value?.answerOptions
        ?.filterIsInstance<ChoiceAnswerOption>()
        ?.firstOrNull()

    private val freeTextOption = questionState.value?.answerOptions
        ?.filterIsInstance<FreeTextAnswerOption>()
        ?.firstOrNull()

    /**
     * With no choice option the minimum is 1 and maxSelection is null, meaning no upper limit.
     * These are declared above _state because its initializer calls isContinueEnabled, and
     * property initializers run in order.
     */
    private val minSelection = choiceOption?.minSelection ?: 1
    private val maxSelection = choiceOption?.maxSelection

    /**
     * Restores earlier answers and computes the continue flag from those same values.
     */
    private val _state = MutableStateFlow(
        MultiChoiceUiState(
            title = onboardingMediator.getChapterData()?.title,
            question = questionState.value,
            progress = onboardingMediator.getChapterProgress(),
            choices = choiceOption?.choices ?: emptyList(),
            selectedChoiceIds = getProvidedAnswerOrNull(questionState.value) ?: emptySet(),
            otherAnswerLabel = freeTextOption?.title,
            otherAnswer = getProvidedTextAnswerOrNull(questionState.value) ?: "",
            isContinueEnabled = isContinueEnabled(
                getProvidedAnswerOrNull(questionState.value) ?: emptySet(),
                getProvidedTextAnswerOrNull(questionState.value) ?: ""
            )
        )
    )
    val state = _state.asStateFlow()

    /**
     * With no replay and one slot that drops the oldest event, tryEmit never fails, but an event
     * emitted while nothing collects is lost.
     */
    private val _events = MutableSharedFlow<MultiChoiceUiEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events = _events.asSharedFlow()

    /**
     * The return inside let leaves the function with the stored choice ids in an insertion-ordered
     * set, where duplicates collapse. The result is null when the question or its answers are
     * missing or no ids are found.
     */
    private fun getProvidedAnswerOrNull(question: OnboardingQuestion?): Set<String>? {
        question?.let {
            onboardingMediator.getAnswersForQuestion(it.id)
                ?.filterIsInstance<ChoiceOnboardingAnswer>()
                ?.let { choices ->
                    return choices.mapTo(LinkedHashSet<String>()) { it.selectedChoiceId }
                        .takeIf { it.isNotEmpty() }
                }
        }
        return null
    }

    /**
     * Uses only the first stored free-text answer.
     */
    private fun getProvidedTextAnswerOrNull(question: OnboardingQuestion?): String? {
        question?.let {
            onboardingMediator.getAnswersForQuestion(it.id)
                ?.filterIsInstance<FreeTextOnboardingAnswer>()
                ?.firstOrNull()
                ?.let { answer ->
                    return answer.value
                }
        }
        return null
    }

    /**
     * Deselecting always works, but adding is ignored at the maximum: with a maximum of 2 and {a,
     * b} selected, toggling c leaves the set unchanged.
     */
    fun onChoiceToggled(choiceId: String) {
        var selectedIds = _state.value.selectedChoiceIds
        if (selectedIds.contains(choiceId)) {
            selectedIds = selectedIds - choiceId
        } else {
            if (maxSelection == null || selectedIds.size < maxSelection) {
                selectedIds = selectedIds + choiceId
            }
        }
        updateSelections(selectedIds)
    }

    fun onOtherAnswerChanged(text: String) {
        _state.value = _state.value.copy(
            otherAnswer = text,
            isContinueEnabled = isContinueEnabled(_state.value.selectedChoiceIds, text)
        )
    }

    /**
     * Builds one choice answer per selected id, all sharing the choice option's id, then adds a
     * free-text answer only if the text is not blank. Missing ids become empty strings.
     */
    fun onContinueClicked() {
        val currentState = _state.value
        val question = currentState.question

        val choiceId = choiceOption?.id ?: ""
        val freeTextId = freeTextOption?.id ?: ""

        val answers = mutableListOf<OnboardingAnswer>()
        currentState.selectedChoiceIds.forEach { selectedId ->
            answers.add(
                ChoiceOnboardingAnswer(
                    answerId = choiceId,
                    questionId = question?.id ?: "",
                    selectedChoiceId = selectedId
                )
            )
        }

        if (currentState.otherAnswer.isNotBlank()) {
            answers.add(
                FreeTextOnboardingAnswer(
                    answerId = freeTextId,
                    questionId = question?.id ?: "",
                    value = currentState.otherAnswer
                )
            )
        }

        // Saving happens on every call, while the Continue event depends on isContinueEnabled.
        onboardingMediator.saveAnswers(answers)

        if (currentState.isContinueEnabled) {
            _events.tryEmit(MultiChoiceUiEvent.Continue)
        }
    }


    /**
     * Emits the close event first, then hides the dialog.
     */
    fun onCloseConfirm() {
        _events.tryEmit(MultiChoiceUiEvent.ConfirmCloseDialog)
        setShowCloseDialog(false)
    }

    fun resetOnboarding() = onboardingMediator.resetOnboarding()
    fun setShowCloseDialog(showDialog: Boolean) = _state.update { it.copy(showCloseDialog = showDialog) }

    /**
     * With a minimum of 0, any selection or any non-blank text enables continuing, and the maximum
     * is not checked. Otherwise either the count or the text must pass: with min 2 and max 3, {a}
     * with blank text gives false, while {a} with "x" gives true.
     */
    private fun isContinueEnabled(selections: Set<String>, otherText: String): Boolean {
        val choiceCountValid = selections.size >= minSelection &&
                (maxSelection == null || selections.size <= maxSelection)
        return if (minSelection == 0) {
            selections.isNotEmpty() || otherText.isNotBlank()
        } else {
            choiceCountValid || otherText.isNotBlank()
        }
    }

    /**
     * Keeps the current free text so the flag reflects both inputs.
     */
    private fun updateSelections(selections: Set<String>) {
        _state.value = _state.value.copy(
            selectedChoiceIds = selections,
            isContinueEnabled = isContinueEnabled(selections, _state.value.otherAnswer)
        )
    }
}
