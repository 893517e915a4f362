package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi

/**
 * The sex term CalorieDemandCalculator adds to the base demand (+5 for men, -161 for women; the
 * diverse answer takes the middle of the two).
 */
enum class Gender(val cFactor: Double) {
    MALE(5.0),
    FEMALE(-161.0),
    DIVERSE(-78.0),
}
