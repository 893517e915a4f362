package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.garrorio.mobile.plugin.template.R

/**
 * The WHO body mass index brackets as the body check shows them: each points the gauge's needle
 * into its own quarter of the upper half circle (180° to 360°, see bmiGaugeSections). Only normal
 * and overweight bodies may go on with the program, and only they are shown a calorie target.
 */
enum class WeightBracket(
    val gaugeColor: Color,
    val needleAngle: Float,
    @StringRes val title: Int,
    @StringRes val description: Int,
    @StringRes val warning: Int?,
    val canContinue: Boolean,
    val showsCalorieTarget: Boolean,
) {
    UNDERWEIGHT(
        Color(0xFF64B5F6), 202.5f,
        R.string.tmde_mobile_mygoals_onboarding_bodycheck_kind_underweight,
        R.string.tmde_mobile_mygoals_onboarding_bodycheck_text_weightrangebelow,
        R.string.tmde_mobile_mygoals_onboarding_bodycheck_warning_underweight,
        canContinue = false, showsCalorieTarget = false,
    ),
    NORMAL_WEIGHT(
        Color(0xFF81C784), 247.5f,
        R.string.tmde_mobile_mygoals_onboarding_bodycheck_kind_normalweight,
        R.string.tmde_mobile_mygoals_onboarding_bodycheck_text_weightrangerange,
        null,
        canContinue = true, showsCalorieTarget = true,
    ),
    OVERWEIGHT(
        Color(0xFFFFB74D), 292.5f,
        R.string.tmde_mobile_mygoals_onboarding_bodycheck_kind_overweight,
        R.string.tmde_mobile_mygoals_onboarding_bodycheck_text_weightrangeover,
        null,
        canContinue = true, showsCalorieTarget = true,
    ),
    OBESE(
        Color(0xFFE57373), 337.5f,
        R.string.tmde_mobile_mygoals_onboarding_bodycheck_kind_obese,
        R.string.tmde_mobile_mygoals_onboarding_bodycheck_text_weightrangeover,
        R.string.tmde_mobile_mygoals_onboarding_bodycheck_warning_obese,
        canContinue = false, showsCalorieTarget = false,
    );

    companion object {
        /** Below 18.5 underweight, below 25 normal, below 30 overweight, else obese. */
        fun fromBmi(bmi: Double): WeightBracket = when {
            bmi < 18.5 -> UNDERWEIGHT
            bmi < 25.0 -> NORMAL_WEIGHT
            bmi < 30.0 -> OVERWEIGHT
            else -> OBESE
        }
    }
}
