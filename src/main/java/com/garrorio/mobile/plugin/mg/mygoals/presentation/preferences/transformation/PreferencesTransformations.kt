/*
 * Converts program-preference use-case models into UI sections and items, and a use-case program
 * into an active-program UI model. toPreferenceSections turns each chapter into a section and each
 * question into an item whose value joins the display strings of its answer options. Each answer
 * kind (choice, free text, range, date) has its own formatter that returns null when nothing
 * usable was provided, so an unanswered question gets a null value. The functions keep no state.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.transformation

import com.garrorio.mobile.plugin.mg.mygoals.common.time.CalendarDateTimeUtils
import com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models.UseCasePreferencesAnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models.UseCasePreferencesChapter
import com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models.UseCasePreferencesChoiceAnswer
import com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models.UseCasePreferencesDateAnswer
import com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models.UseCasePreferencesFreeTextAnswer
import com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models.UseCasePreferencesQuestion
import com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models.UseCasePreferencesRangeAnswer
import com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models.UseCasePreferencesTextChoice
import com.garrorio.mobile.plugin.mg.mygoals.domain.getProgramPreferencesUseCase.models.UseCaseProgramPreferences
import com.garrorio.mobile.plugin.mg.mygoals.domain.program.model.UseCaseProgram
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.model.ActiveProgramUiModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.model.PreferenceItemUiModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.model.PreferenceSectionUiModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.transformation.toProgram

import java.time.format.FormatStyle

/**
 * Compared case-insensitively with the range unit; a match means no unit suffix is shown.
 */
private const val UNIT_PIECE = "piece"

private fun choiceDisplayValue(answer: UseCasePreferencesChoiceAnswer): String? {
    if (answer.userProvidedValues.isEmpty()) return null

    // Keeps the order of the choices list, not the order of the user's selections; ids that match
    // no choice are dropped, and the result is null if none match.
    val selectedChoices = answer.choices.filter { answer.userProvidedValues.contains(it.id) }
    return selectedChoices.map(UseCasePreferencesTextChoice::value).takeIf { it.isNotEmpty() }?.joinToString(", ")
}

private fun dateDisplayValue(answer: UseCasePreferencesDateAnswer): String? {
    // Values that are empty or only whitespace count as unanswered.
    val value = answer.userProvidedValue?.nonEmpty() ?: return null

    return with(CalendarDateTimeUtils) {
        // Null if the value cannot be parsed into calendar milliseconds.
        value.toCalendarMilliseconds()?.toCalendarUiDateString(formatStyle = FormatStyle.SHORT)
    }
}

/**
 * Returns the trimmed text, or null when nothing is left after trimming.
 */
private fun String.nonEmpty(): String? = trim().takeIf { it.isNotEmpty() }

/**
 * A when expression with no else branch must be exhaustive, so any new answer kind needs a branch
 * here.
 */
private fun preferenceDisplayValue(option: UseCasePreferencesAnswerOption): String? = when (option) {
    is UseCasePreferencesChoiceAnswer -> choiceDisplayValue(option)
    is UseCasePreferencesFreeTextAnswer -> option.userProvidedValue?.nonEmpty()
    is UseCasePreferencesRangeAnswer -> rangeDisplayValue(option)
    is UseCasePreferencesDateAnswer -> dateDisplayValue(option)
}

/**
 * Options that give null are skipped; if all do, the empty joined string becomes null. Example:
 * free text "Walk" and range "5 km" give "Walk, 5 km".
 */
private fun preferenceDisplayValue(question: UseCasePreferencesQuestion): String? = question.answerOptions
    .mapNotNull { option -> preferenceDisplayValue(option) }
    .joinToString(", ")
    .takeIf { it.isNotBlank() }

private fun rangeDisplayValue(answer: UseCasePreferencesRangeAnswer): String? {
    val value = answer.userProvidedValue?.nonEmpty() ?: return null

    val title = answer.title?.nonEmpty()
    // A title takes priority over the unit. Unit "Piece" gives no suffix; unit "KG" is kept as
    // "KG".
    val displayUnit = title ?: answer.unit.lowercase().let {
        if (it == UNIT_PIECE) {
            null
        } else {
            answer.unit
        }
    }

    // A zero value is hidden only when the answer has a title
    if (title != null && value.toDoubleOrNull() == 0.0) return null

    // Example: value "5.0" with unit "km" gives "5 km"; with unit "piece" it gives "5".
    return displayUnit?.let { "${trimmedNumber(value)} $it" } ?: trimmedNumber(value)
}

internal fun UseCaseProgram.toActiveProgram(): ActiveProgramUiModel = ActiveProgramUiModel(
    id = id,
    name = title,
    imageUrl = image?.url,
    imageContentDescription = image?.altText,
    detailsProgram = this.toProgram()
)

private fun toItem(question: UseCasePreferencesQuestion): PreferenceItemUiModel = PreferenceItemUiModel(
    id = question.id,
    title = question.questionText,
    value = preferenceDisplayValue(question)
)

/**
 * Chapter order and question order are kept as given.
 */
fun UseCaseProgramPreferences.toPreferenceSections(): List<PreferenceSectionUiModel> =
    chapters.map(::toSection)

private fun toSection(chapter: UseCasePreferencesChapter): PreferenceSectionUiModel = PreferenceSectionUiModel(
    id = chapter.id,
    title = chapter.title,
    items = chapter.questions.map(::toItem),
    footer = chapter.infoText.takeIf { it.isNotBlank() }
)

/**
 * Drops a fractional part of zero: "3.0" gives "3" and "1e3" gives "1000". "3.50" and non-numeric
 * text are returned unchanged.
 */
private fun trimmedNumber(value: String): String {
    val normalizedValue = value.toDoubleOrNull() ?: return value
    val longValue = normalizedValue.toLong()
    return if (normalizedValue == longValue.toDouble()) {
        longValue.toString()
    } else {
        value
    }
}
