package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator

import a_plugin.WeekFlow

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
    val previousNavRoute: OnboardingNavRoute
    val nextNavRoute: OnboardingNavRoute

    val chapters: List<OnboardingChapter>
    val chapterData: OnboardingChapter
    val chapterProgress: OnboardingChapterProgress

    val bmiData: BmiInput

    val questionData: OnboardingQuestion
    val isLastQuestion: Boolean
    val setupState: WeekFlow
    val submissionState: WeekFlow
    val resetState: WeekFlow

    fun saveAnswers(answers: List<OnboardingAnswer>)
    /**
     * The return type is non-nullable, so implementations must return a list, possibly empty, even
     * for a question with no saved answers.
     */
    fun getAnswersForQuestion(questionId: String): List<OnboardingAnswer>

    fun submitIfLastQuestionPending()
    fun resetSubmissionState()
    fun resetOnboarding():Unit
}
