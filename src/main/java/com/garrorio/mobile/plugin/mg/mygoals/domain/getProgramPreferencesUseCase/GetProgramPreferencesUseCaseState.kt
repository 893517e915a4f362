/*
 * Models the three states of a preferences request: a shared Loading object, Success holding the
 * converted preferences, and Failure holding message text.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase

import com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models.UseCaseProgramPreferences

public sealed class GetProgramPreferencesUseCaseState {

    public object Loading : GetProgramPreferencesUseCaseState()

    public data class Success(
        public val useCaseProgramPreferences: UseCaseProgramPreferences,
    ) : GetProgramPreferencesUseCaseState()

    public data class Failure(
        public val message: String,
    ) : GetProgramPreferencesUseCaseState()
}
