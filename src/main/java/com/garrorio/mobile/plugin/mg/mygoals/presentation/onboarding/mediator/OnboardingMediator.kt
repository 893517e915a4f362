package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator

import kotlinx.coroutines.flow.StateFlow
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingChapter
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingChapterProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingQuestion
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.OnboardingNavRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi.BmiInput

/**
 * Central mediator managing state shared between the onboarding ViewModels.
 */
interface OnboardingMediator {
    /**
     * Eight of the ten onboarding view models take this interface as their only constructor
     * argument, so any change to its members reaches all of them.
     */
    val setupState: StateFlow<OnboardingMediatorState.Setup>
    val submissionState: StateFlow<OnboardingMediatorState.Submission?>
    val resetState: StateFlow<OnboardingMediatorState.Reset?>

    fun isLastQuestion(): Boolean
    /**
     * The route the state held one page ahead (null where there is none); the state moves on.
     */
    fun getNextNavRoute(): OnboardingNavRoute?
    fun getPreviousNavRoute(): OnboardingNavRoute

    fun getChapters(): List<OnboardingChapter>?
    fun getChapterData(): OnboardingChapter?
    fun getChapterProgress(): OnboardingChapterProgress

    fun getBmiData(): BmiInput

    fun getQuestionData(): OnboardingQuestion?

    fun saveAnswers(answers: List<OnboardingAnswer>)
    /**
     * Null for a question with no saved answers.
     */
    fun getAnswersForQuestion(questionId: String): List<OnboardingAnswer>?

    fun submitIfLastQuestionPending()
    fun resetSubmissionState()
    fun resetOnboarding():Unit
}
