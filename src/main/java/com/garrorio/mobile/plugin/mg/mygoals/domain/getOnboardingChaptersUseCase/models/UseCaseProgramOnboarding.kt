/*
 * Holds an onboarding program's id together with its chapters, in list order.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase.models

data class UseCaseProgramOnboarding(
    val id: String,
    val chapters: List<UseCaseChapter>
)
