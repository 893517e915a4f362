/*
 * Builds the preference update that stores the user's current weight for a program.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance

import com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.models.UseCaseProgramPreferenceAnswers
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.models.UseCaseRangeProgramPreferenceAnswer

/**
 * The weight goes as the only range answer, under the weight question and answer ids. weightKg is
 * passed on as is, with no parsing or separator conversion here.
 */
private suspend fun DailyGuidanceNextStepsListViewModel.updateWeightResult(
    programId: String,
    weightKg: String
) = updateProgramPreferencesUseCase(
    programId = programId,
    programPreferenceAnswers =
    UseCaseProgramPreferenceAnswers(
        rangeQuestionAnswers =
        listOf(
            UseCaseRangeProgramPreferenceAnswer(
                answerId = "answerUserWeight",
                questionId = "questionUserWeight",
                value = weightKg
            )
        )
    )
)
