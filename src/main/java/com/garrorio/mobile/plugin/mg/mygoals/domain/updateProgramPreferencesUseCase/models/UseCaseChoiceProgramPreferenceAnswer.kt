/*
 * Holds an answer to a choice question as the id of the selected choice.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.models

data class UseCaseChoiceProgramPreferenceAnswer(
    override val answerId: String,
    override val questionId: String,
    val selectedChoiceId: String
) : UseCaseProgramPreferenceAnswer
