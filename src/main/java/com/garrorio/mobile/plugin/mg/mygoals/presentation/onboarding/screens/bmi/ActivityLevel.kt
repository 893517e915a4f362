/*
 * Maps each activity level to the multiplier CalorieDemandCalculator applies to base demand.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi

enum class ActivityLevel(val value: Double) {
    ONLY_SEDENTARY(1.2),
    MOSTLY_SEDENTARY(1.375),
    SOME_EXERCISE(1.55),
    VERY_ACTIVE(1.725),
}
