package com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase

import a_plugin.Logger

import com.garrorio.mobile.plugin.mg.mygoals.data.common.DateTimeUtils
import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models.ChoiceProgramPreferenceAnswerDto
import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models.DateProgramPreferenceAnswerDto
import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models.FreeTextProgramPreferenceAnswerDto
import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models.ProgramPreferenceAnswerDto
import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models.ProgramPreferencesAnswersPostDto
import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models.RangeProgramPreferenceAnswerDto
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.models.UseCaseChoiceProgramPreferenceAnswer
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.models.UseCaseDateProgramPreferenceAnswer
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.models.UseCaseFreeTextProgramPreferenceAnswer
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.models.UseCaseProgramPreferenceAnswer
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.models.UseCaseProgramPreferenceAnswers
import com.garrorio.mobile.plugin.mg.mygoals.domain.updateProgramPreferencesUseCase.models.UseCaseRangeProgramPreferenceAnswer

/**
 * Returns null instead of throwing when an answer can't be mapped, so one bad answer is logged and
 * dropped rather than failing the whole conversion.
 */
private fun UseCaseProgramPreferenceAnswer.toProgramPreferenceAnswerDto(): ProgramPreferenceAnswerDto? {
    // A null date string from DateTimeUtils makes requireNotNull throw, which lands in the catch
    // below.
    return try {
        when (this) {
            is UseCaseChoiceProgramPreferenceAnswer -> ChoiceProgramPreferenceAnswerDto(
                answerId = answerId,
                questionId = questionId,
                selectedChoiceId = selectedChoiceId
            )
            is UseCaseDateProgramPreferenceAnswer -> DateProgramPreferenceAnswerDto(
                answerId = answerId,
                questionId = questionId,
                value = requireNotNull(with(DateTimeUtils) { value.toDataDateString() })
            )
            is UseCaseFreeTextProgramPreferenceAnswer -> FreeTextProgramPreferenceAnswerDto(
                answerId = answerId,
                questionId = questionId,
                value = value
            )
            is UseCaseRangeProgramPreferenceAnswer -> RangeProgramPreferenceAnswerDto(
                answerId = answerId,
                questionId = questionId,
                value = value
            )
        }
    } catch (e: Exception) {
        // 6 is the error priority
        Logger.log(6, "Failed to map program preference answer with answerId $answerId: ${e.message}", null)
        // Null tells the caller's mapNotNull to leave this answer out.
        null
    }
}

/**
 * Answers that fail to map are silently omitted, so the DTO can hold fewer answers than the input;
 * the rest keep their order, and an empty input gives an empty list.
 */
internal fun UseCaseProgramPreferenceAnswers.toProgramPreferencesAnswersPostDto(): ProgramPreferencesAnswersPostDto =
    ProgramPreferencesAnswersPostDto(
        preferenceAnswers = preferenceAnswers.mapNotNull { answer -> answer.toProgramPreferenceAnswerDto() }
    )
