/*
 * Holds the onboarding mediator's progress, collected answers and BMI input as one immutable data
 * class value. A change means building a new value, for example with copy(), which leaves earlier
 * snapshots untouched.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator

import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.models.MediatorChapter
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.models.MediatorOnboardingAnswer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.OnboardingNavRoute
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi.ActivityLevel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi.BmiInput
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi.Gender

/**
 * Only currentRoute has no default. A fresh state starts with no chapter or page, no answers and
 * the finish flag false, and bmiData holds zeros with Gender.DIVERSE and
 * ActivityLevel.ONLY_SEDENTARY.
 */
data class InternalMediatorState(
    val currentRoute: Route,
    val currentChapterIndex: Int? = null,
    val currentChapter: MediatorChapter? = null,
    val currentPageId: String? = null,
    val onboardingFinished: Boolean = false,
    val nextRoute: OnboardingNavRoute? = null,
    val onboardingAnswers: Map<String, List<MediatorOnboardingAnswer>> = emptyMap(),
    val bmiData: BmiInput = BmiInput(
        0.0,
        0,
        0,
        Gender.DIVERSE,
        ActivityLevel.ONLY_SEDENTARY,
        0,
        0
    ),
)
