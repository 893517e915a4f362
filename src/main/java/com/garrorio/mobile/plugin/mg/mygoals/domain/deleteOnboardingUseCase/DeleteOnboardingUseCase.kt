/*
 * Deletes a program's onboarding and reports progress as a flow of states.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.deleteOnboardingUseCase

import kotlinx.coroutines.flow.Flow

internal interface DeleteOnboardingUseCase {
    suspend operator fun invoke(programId: String): Flow<DeleteOnboardingUseCaseState>
}
