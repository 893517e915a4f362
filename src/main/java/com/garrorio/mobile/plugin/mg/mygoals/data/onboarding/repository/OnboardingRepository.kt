/*
 * Declares suspending calls that fetch, submit and delete a program's onboarding, each giving its
 * result wrapped in Outcome instead of a bare value.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.repository

import a_plugin.Outcome

import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models.OnboardingAnswersPostDto

interface OnboardingRepository {
    suspend fun getOnboarding(id: String): Outcome<com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models.ProgramOnboardingDto>

    suspend fun postOnboarding(
        id: String,
        onboardingAnswers: OnboardingAnswersPostDto,
    ): Outcome<Unit>

    /**
     * Takes a program id, while the fetch and submit calls take a plain id.
     */
    suspend fun deleteOnboarding(programId: String): Outcome<Unit>
}
