/*
 * Tags which kind of answer an option expects; each option class sets its own.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models

enum class OnboardingAnswerType {
    RangeAnswer,
    ChoiceAnswer,
    FreeTextAnswer,
    DateAnswer
}
