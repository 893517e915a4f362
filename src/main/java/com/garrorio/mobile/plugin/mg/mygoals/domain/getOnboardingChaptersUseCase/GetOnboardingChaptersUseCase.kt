/*
 * Contract for loading a program's onboarding as a flow of states, with a way to reset the loaded
 * result.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase

import kotlinx.coroutines.flow.Flow


interface GetOnboardingChaptersUseCase {
    suspend operator fun invoke(programId: String): Flow<GetOnboardingUseCaseState>

    fun invalidate()
}
