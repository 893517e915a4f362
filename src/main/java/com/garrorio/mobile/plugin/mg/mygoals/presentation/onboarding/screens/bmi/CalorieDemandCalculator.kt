/*
 * Estimates daily calorie demand as base demand times the activity multiplier, plus weekly
 * exercise energy averaged per day.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi

import kotlin.math.roundToInt

class CalorieDemandCalculator {
    fun calculate(input: BmiInput): Int {
        // Base Calorie Demand
        val base = 10 * input.weightKg + 6.25 * input.heightCm - 5 * input.ageYears + input.sex.cFactor

        // PAL
        val weight = base * input.activityLevel.value

        // EE
        val light = ((input.lightActivityDays * 3.5 * input.weightKg) * 30.0) * 0.0175
        val intense = ((input.intenseActivityDays * 7.0 * input.weightKg) * 30.0) * 0.0175
        // For example, 2 light days at 70 kg give 257.25 weekly, adding 36.75 per day.
        val exercise = (light + intense) / 7.0

        return (weight + exercise).roundToInt()
    }
}
