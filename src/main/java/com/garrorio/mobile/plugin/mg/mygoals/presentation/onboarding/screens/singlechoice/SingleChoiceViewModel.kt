/*
 * Backs a single-choice onboarding screen by reading the current chapter, question, progress and
 * any saved answer from the mediator once, when the view model is built. It exposes these as one
 * immutable UI state on a StateFlow. Selecting a choice copies the new value into that state.
 * Continuing saves a ChoiceOnboardingAnswer through the mediator and, if continue is enabled,
 * sends a one-shot Continue event on a shared flow. Close-dialog visibility lives in the same
 * state, and confirming close emits its own event before hiding the dialog.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.singlechoice

import androidx.lifecycle.ViewModel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.OnboardingMediator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.ChoiceAnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.ChoiceOnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingChapter
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingQuestion

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SingleChoiceViewModel(private val onboardingMediator: OnboardingMediator) : ViewModel() {

    private val chapter: OnboardingChapter? = onboardingMediator.getChapterData()
    private val questionState: MutableState<OnboardingQuestion?> =
        mutableStateOf(onboardingMediator.getQuestionData())

    /**
     * Only the first ChoiceAnswerOption among the question's answer options supplies the choices
     * and the answer id; other option types are ignored.
     */
    private val choiceOption: ChoiceAnswerOption? =
        questionState.value?.answerOptions?.filterIsInstance<ChoiceAnswerOption>()?.firstOrNull()

    private val initialSelection: String? = getProvidedAnswerOrNull(questionState.value)

    /**
     * Property initializers run top to bottom, so the fields above must be set before this state
     * is built from them. Continue starts enabled only when a saved selection exists.
     */
    private val _state = MutableStateFlow(
        SingleChoiceUiState(
            chapterTitle = chapter?.title ?: "",
            question = questionState.value,
            progress = onboardingMediator.getChapterProgress(),
            choices = choiceOption?.choices ?: emptyList(),
            selectedChoiceId = initialSelection,
            isContinueEnabled = initialSelection != null
        )
    )

    val state = _state.asStateFlow()

    /**
     * With no replay and one buffer slot that drops the oldest event, tryEmit never fails, but an
     * event sent while nothing collects is lost.
     */
    private val _events = MutableSharedFlow<SingleChoiceUiEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val events = _events.asSharedFlow()

    /**
     * Returns the selectedChoiceId of the first saved ChoiceOnboardingAnswer for this question, or
     * null if there is none.
     */
    private fun getProvidedAnswerOrNull(question: OnboardingQuestion?): String? {
        if (question == null) return null
        return onboardingMediator.getAnswersForQuestion(question.id)
            ?.filterIsInstance<ChoiceOnboardingAnswer>()
            ?.firstOrNull()?.selectedChoiceId
    }

    fun onChoiceSelected(choiceId: String) {
        // Any selection, even the same id chosen again, enables continue.
        _state.value = _state.value.copy(selectedChoiceId = choiceId, isContinueEnabled = true)
    }

    fun onContinueClicked() {
        val currentState = _state.value
        val answer = ChoiceOnboardingAnswer(
            answerId = choiceOption?.id ?: "",
            questionId = currentState.question?.id ?: "",
            selectedChoiceId = currentState.selectedChoiceId ?: ""
        )
        onboardingMediator.saveAnswers(arrayListOf(answer))
        // The answer is saved before this check; only the navigation event depends on continue
        // being enabled.
        if (currentState.isContinueEnabled) {
            _events.tryEmit(SingleChoiceUiEvent.Continue)
        }
    }

    fun onCloseConfirm() {
        _events.tryEmit(SingleChoiceUiEvent.ConfirmCloseDialog)
        setShowCloseDialog(false)
    }

    fun resetOnboarding(
    ) {
        onboardingMediator.resetOnboarding()
    }

    fun setShowCloseDialog(showDialog: Boolean) {
        _state.update { it.copy(showCloseDialog = showDialog) }
    }
}
