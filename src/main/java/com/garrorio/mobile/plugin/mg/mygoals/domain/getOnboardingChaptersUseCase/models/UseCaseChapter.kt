/*
 * Onboarding chapter with a title, optional headline and tagline, info text, and its questions.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.models

data class UseCaseChapter(
    val id: String,
    val title: String,
    val headline: String? = null,
    val tagline: String? = null,
    val infoText: String,
    val questions: List<UseCaseQuestion>
)
