/*
 * Screen state that BmiViewModel builds once; afterwards only showCloseDialog changes, and
 * calorieTargetRange stays null for brackets without a target.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi

import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models.OnboardingChapterProgress

data class BmiUiState(
    val title: String?,
    val progress: OnboardingChapterProgress,
    val bracket: WeightBracket,
    val calorieTargetRange: IntRange? = null,
    val showCloseDialog: Boolean = false,
)
