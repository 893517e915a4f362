/*
 * Wraps a single list that may mix any of the answer kinds.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.models

data class UseCaseProgramPreferenceAnswers(
    val preferenceAnswers: List<UseCaseProgramPreferenceAnswer>
)
