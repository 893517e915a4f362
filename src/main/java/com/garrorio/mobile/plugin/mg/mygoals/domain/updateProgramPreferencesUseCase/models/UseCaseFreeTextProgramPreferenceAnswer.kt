/*
 * Holds a free-text answer, kept unchanged as a String value.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.models

data class UseCaseFreeTextProgramPreferenceAnswer(
    override val answerId: String,
    override val questionId: String,
    val value: String
) : UseCaseProgramPreferenceAnswer
