/*
 * Drives one free-text onboarding question. At construction it reads the question, chapter and
 * progress from the mediator once, prefills any saved free-text answer, and exposes the result as
 * a StateFlow. onTextChanged updates the text. onContinueClicked saves the answer through the
 * mediator and emits Continue. The close-dialog flag and ConfirmCloseDialog handle leaving. Events
 * use a SharedFlow without replay, so only collectors active at emission time see them.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.freetext

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.OnboardingMediator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.FreeTextAnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.FreeTextOnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingQuestion

internal class FreeTextViewModel(
    private val onboardingMediator: OnboardingMediator
) : ViewModel() {

    private val questionState: MutableState<OnboardingQuestion?> = mutableStateOf(onboardingMediator.getQuestionData())
    /**
     * This holds the first option only if it is a FreeTextAnswerOption, and null otherwise.
     */
    private val answerOption = questionState.value?.answerOptions?.firstOrNull() as? FreeTextAnswerOption
    private val _state = MutableStateFlow(
        FreeTextUiState(
            title = onboardingMediator.getChapterData()?.title.orEmpty(),
            question = questionState.value,
            progress = onboardingMediator.getChapterProgress(),
            answerOption = answerOption,
            text = getProvidedAnswerOrNull(questionState.value).orEmpty(),
            currentLength = getProvidedAnswerOrNull(questionState.value)?.length ?: 0,
            maxLength = 1000,
            isContinueEnabled = getProvidedAnswerOrNull(questionState.value) != null
        )
    )
    val state: StateFlow<FreeTextUiState> = _state.asStateFlow()

    /**
     * With one extra slot and DROP_OLDEST, tryEmit never fails. If a collector is slow, a newer
     * event replaces an unconsumed older one.
     */
    private val _events: MutableSharedFlow<FreeTextUiEvent> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: SharedFlow<FreeTextUiEvent> = _events.asSharedFlow()

    /**
     * Returns the value of the first FreeTextOnboardingAnswer saved for the question. It returns
     * null when the question is null, nothing is saved, or no saved answer has that type.
     */
    private fun getProvidedAnswerOrNull(question: OnboardingQuestion?): String? {
        val answer = question?.let {
            onboardingMediator.getAnswersForQuestion(question.id)?.filterIsInstance<FreeTextOnboardingAnswer>()
                ?.firstOrNull()
        }

        return answer?.value
    }

    fun resetOnboarding() {
        onboardingMediator.resetOnboarding()
    }

    fun onTextChanged(text: String) {
        _state.update {
            // Input longer than the maximum length is rejected and the previous text kept
            val safeText =
                if (text.length > it.maxLength) it.text else text

            it.copy(
                text = safeText,
                currentLength = safeText.length,
                isContinueEnabled = safeText.isNotBlank()
            )
        }
    }

    fun onContinueClicked() {
        val current = _state.value
        val answer = FreeTextOnboardingAnswer(
            answerId = current.answerOption?.id ?: "",
            questionId = current.question?.id ?: "",
            value = current.text
        )
        // The answer is saved before the enabled check, so blank text is saved too. Only the
        // Continue event depends on isContinueEnabled.
        onboardingMediator.saveAnswers(listOf(answer))

        if (_state.value.isContinueEnabled) {
            _events.tryEmit(FreeTextUiEvent.Continue)
        }
    }

    fun setShowCloseDialog(showDialog: Boolean) {
        _state.update { it.copy(showCloseDialog = showDialog) }
    }

    fun onCloseConfirm() {
        // The confirm event goes out first, and the dialog flag is then cleared.
        _events.tryEmit(FreeTextUiEvent.ConfirmCloseDialog)
        setShowCloseDialog(false)
    }
}
