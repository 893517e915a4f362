/*
 * The base of every answer kind; it is sealed, so a when over its kinds can be exhaustive.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.models

sealed interface UseCaseProgramPreferenceAnswer {
    val answerId: String
    val questionId: String
}
