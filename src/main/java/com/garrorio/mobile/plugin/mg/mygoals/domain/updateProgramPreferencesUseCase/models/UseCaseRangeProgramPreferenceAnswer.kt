/*
 * Holds a range answer whose value is kept as a String rather than as numbers.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.models

data class UseCaseRangeProgramPreferenceAnswer(
    override val answerId: String,
    override val questionId: String,
    val value: String
) : UseCaseProgramPreferenceAnswer
