package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi

import kotlin.math.pow

class BmiCalculator {
    fun calculate(weightKg: Double, heightCm: Int): Double {
        // 70 kg at 175 cm gives 70 / 3.0625 ≈ 22.86; zero height yields Infinity or NaN, not an
        // exception.
        return weightKg / (heightCm / 100.0).pow(2)
    }
}
