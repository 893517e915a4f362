package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi

class BmiCalculator {
    fun calculate(weightKg: Double, heightCm: Int): Double {
        // 70 kg at 175 cm gives 700000 / 30625 ≈ 22.86: the weight's decimal digits move exactly, so
        // 64 kg at 160 cm is 25, not just below; zero height yields Infinity or NaN, not an exception.
        return weightKg.toBigDecimal().movePointRight(4).toDouble() / (heightCm * heightCm)
    }
}
