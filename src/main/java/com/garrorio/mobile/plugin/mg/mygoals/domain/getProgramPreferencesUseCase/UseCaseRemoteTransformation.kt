/*
 * Converts the remote program-preferences DTO tree into the use-case model tree, walking from the
 * program down to chapters, questions, answer options and text choices. Only the top-level
 * function is public, and each private helper handles one level. List order is kept at every level
 * because each uses map. No state is shared, so the functions can be called in any order and on
 * any thread.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase

import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models.ProgramPreferencesAnswerOptionDto
import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models.ProgramPreferencesChapterDto
import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models.ProgramPreferencesChoiceAnswerDto
import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models.ProgramPreferencesDateAnswerDto
import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models.ProgramPreferencesDto
import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models.ProgramPreferencesFreeTextAnswerDto
import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models.ProgramPreferencesInputTypeDto
import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models.ProgramPreferencesQuestionDto
import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models.ProgramPreferencesRangeAnswerDto
import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models.ProgramPreferencesTextChoiceDto
import com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models.UseCasePreferencesAnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models.UseCasePreferencesChapter
import com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models.UseCasePreferencesChoiceAnswer
import com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models.UseCasePreferencesDateAnswer
import com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models.UseCasePreferencesFreeTextAnswer
import com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models.UseCasePreferencesInputType
import com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models.UseCasePreferencesQuestion
import com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models.UseCasePreferencesRangeAnswer
import com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models.UseCasePreferencesTextChoice
import com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models.UseCaseProgramPreferences

/**
 * Entry point for the conversion; an empty chapter list gives a program with no chapters.
 */
fun ProgramPreferencesDto.toUseCaseProgramPreferences(): UseCaseProgramPreferences = UseCaseProgramPreferences(
    id = id,
    chapters = chapters.map { it.toUseCasePreferencesChapter() }
)

/**
 * Most chapter fields are copied unchanged; only the questions list is converted further.
 */
private fun ProgramPreferencesChapterDto.toUseCasePreferencesChapter(): UseCasePreferencesChapter = UseCasePreferencesChapter(
    id = id,
    title = title,
    infoText = infoText,
    questions = questions.map { it.toUseCasePreferencesQuestion() }
)

/**
 * The isAnswered flag is passed through as given and is not checked against the answer options'
 * user-provided values.
 */
private fun ProgramPreferencesQuestionDto.toUseCasePreferencesQuestion(): UseCasePreferencesQuestion = UseCasePreferencesQuestion(
    id = id,
    questionText = questionText,
    isAnswered = isAnswered,
    answerOptions = answerOptions.map { it.toUseCasePreferencesAnswerOption() },
    description = description
)

/**
 * Picks the use-case subtype that matches the runtime DTO subtype. Because this when is an
 * expression with no else branch, the compiler accepts it only when all cases are covered, so
 * adding another answer-option subtype makes this fail to compile until a branch is added. In the
 * range branch only inputType needs its own conversion. The choice branch converts its choices
 * list and keeps the plural userProvidedValues, while the date, range and free-text branches each
 * carry a single userProvidedValue.
 */
private fun ProgramPreferencesAnswerOptionDto.toUseCasePreferencesAnswerOption(): UseCasePreferencesAnswerOption = when (this) {
    is ProgramPreferencesChoiceAnswerDto -> UseCasePreferencesChoiceAnswer(
        type = type,
        id = id,
        title = title,
        choices = choices.map { it.toUseCasePreferencesTextChoice() },
        minSelection = minSelection,
        maxSelection = maxSelection,
        userProvidedValues = userProvidedValues
    )
    is ProgramPreferencesDateAnswerDto -> UseCasePreferencesDateAnswer(
        type = type,
        id = id,
        title = title,
        minDate = minDate,
        maxDate = maxDate,
        userProvidedValue = userProvidedValue
    )
    is ProgramPreferencesRangeAnswerDto -> UseCasePreferencesRangeAnswer(
        type = type,
        id = id,
        title = title,
        description = description,
        min = min,
        max = max,
        unit = unit,
        inputType = inputType.toUseCasePreferencesInputType(),
        renderingHint = renderingHint,
        userProvidedValue = userProvidedValue
    )
    is ProgramPreferencesFreeTextAnswerDto -> UseCasePreferencesFreeTextAnswer(
        type = type,
        id = id,
        title = title,
        userProvidedValue = userProvidedValue
    )
}

/**
 * Maps enum constants one to one rather than by name or ordinal, so renaming or reordering
 * constants on either side does not change the result. A new DTO constant breaks compilation here.
 */
private fun ProgramPreferencesInputTypeDto.toUseCasePreferencesInputType(): UseCasePreferencesInputType = when (this) {
    ProgramPreferencesInputTypeDto.INTEGER -> UseCasePreferencesInputType.INTEGER
    ProgramPreferencesInputTypeDto.DECIMAL -> UseCasePreferencesInputType.DECIMAL
}

/**
 * The leaf of the conversion: it copies the three fields with no further conversion.
 */
private fun ProgramPreferencesTextChoiceDto.toUseCasePreferencesTextChoice(): UseCasePreferencesTextChoice = UseCasePreferencesTextChoice(
    type = type,
    id = id,
    value = value
)
