package com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase

import a_plugin.rq4

/**
 * Exposes the program-preferences UseCase API.
 */
public interface GetProgramPreferencesUseCase {

    /**
     * Loads the preferences of the given program as a stream of states.
     */
    public suspend operator fun invoke(programId: String): rq4<GetProgramPreferencesUseCaseState>
}
