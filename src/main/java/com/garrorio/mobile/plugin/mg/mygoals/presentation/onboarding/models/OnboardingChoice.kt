/*
 * One selectable choice with an id and display value; type defaults to TextChoice.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models

data class OnboardingChoice(
	val id: String,
	val type: String = "TextChoice",
	val value: String,
)
