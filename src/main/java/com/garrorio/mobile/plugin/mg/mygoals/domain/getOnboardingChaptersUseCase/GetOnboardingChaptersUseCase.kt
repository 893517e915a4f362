package com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase

import a_plugin.Flow

interface GetOnboardingChaptersUseCase {
    suspend operator fun invoke(programId: String): Flow<GetOnboardingUseCaseState>

    /**
     * Drops the cached result so the next invoke fetches again.
     */
    fun invalidate()
}
