/*
 * One onboarding chapter: id, display texts and its ordered questions; headline and tagline are
 * optional.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.models

data class OnboardingChapter(
	val id: String,
	val title: String,
	val headline: String? = null,
	val tagline: String? = null,
	val infoText: String,
	val questions: List<OnboardingQuestion>,
)
