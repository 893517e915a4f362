/*
 * Groups the measurements read from the mediator; BmiCalculator uses weight and height,
 * CalorieDemandCalculator every field.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi

data class BmiInput(
    val weightKg: Double,
    val heightCm: Int,
    val ageYears: Int,
    val sex: Gender,
    val activityLevel: ActivityLevel,
    val lightActivityDays: Int,
    val intenseActivityDays: Int,
)
