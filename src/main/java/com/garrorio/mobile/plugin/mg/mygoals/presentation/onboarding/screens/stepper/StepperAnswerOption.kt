/*
 * Data for one stepper answer option: optional bounds, and an input that defaults to 0.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.stepper

data class StepperAnswerOption(
    val id: String,
    val title: String?,
    val description: String? = null,
    val min: Int?,
    val max: Int? = null,
    val input: Int = 0
)
