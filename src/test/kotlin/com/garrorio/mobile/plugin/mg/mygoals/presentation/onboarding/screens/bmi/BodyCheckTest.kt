package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// The body check's rules: the BMI bracket decides whether the program may go on, and the calorie
// demand follows the answers.
class BodyCheckTest {

    private fun bracket(weightKg: Double, heightCm: Int) =
        WeightBracket.fromBmi(BmiCalculator().calculate(weightKg, heightCm))

    @Test
    fun theBracketsFollowTheBmiBounds() {
        assertEquals(WeightBracket.UNDERWEIGHT, bracket(50.0, 175)) // 16.3
        assertEquals(WeightBracket.NORMAL_WEIGHT, bracket(70.0, 175)) // 22.9
        assertEquals(WeightBracket.OVERWEIGHT, bracket(85.0, 175)) // 27.8
        assertEquals(WeightBracket.OBESE, bracket(100.0, 175)) // 32.7
        assertTrue(WeightBracket.OVERWEIGHT.canContinue && WeightBracket.OVERWEIGHT.showsCalorieTarget)
        assertFalse(WeightBracket.OBESE.canContinue || WeightBracket.UNDERWEIGHT.showsCalorieTarget)
    }

    @Test
    fun theCalorieDemandAddsTheSexTermActivityAndExercise() {
        val input = BmiInput(70.0, 175, 30, Gender.MALE, ActivityLevel.SOME_EXERCISE, 3, 0)
        // (700 + 1093.75 - 150 + 5) * 1.55 = 2555.56, plus 3 light days: 385.875 / 7 = 55.13
        assertEquals(2611, CalorieDemandCalculator().calculate(input))
        // Women: -161 in place of +5, so 166 * 1.55 less.
        assertEquals(2353, CalorieDemandCalculator().calculate(input.copy(sex = Gender.FEMALE)))
    }
}
