package com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase

import kotlinx.coroutines.flow.Flow


/**
 * Exposes the program-preferences UseCase API.
 */
public interface GetProgramPreferencesUseCase {

    /**
     * Loads the preferences of the given program as a stream of states.
     */
    public suspend operator fun invoke(programId: String): Flow<GetProgramPreferencesUseCaseState>
}
