/*
 * Holds a date answer as a Long value, linked to its question by questionId.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.models

data class UseCaseDateProgramPreferenceAnswer(
    override val answerId: String,
    override val questionId: String,
    val value: Long
) : UseCaseProgramPreferenceAnswer
