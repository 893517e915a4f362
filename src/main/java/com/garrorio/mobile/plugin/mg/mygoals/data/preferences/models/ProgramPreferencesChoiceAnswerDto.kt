/*
 * Kotlinx-serializable DTO for a choice answer option, one implementation of
 * ProgramPreferencesAnswerOptionDto, registered under the polymorphic serial name ChoiceAnswer.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Payloads without maxSelection or userProvidedValues still decode, as null and an empty list;
 * minSelection has no default and must be present.
 */
@SerialName("ChoiceAnswer")
@Serializable
data class ProgramPreferencesChoiceAnswerDto(
    override val type: String,
    override val id: String,
    val title: String,
    val choices: List<ProgramPreferencesTextChoiceDto>,
    val minSelection: Int,
    val maxSelection: Int? = null,
    val userProvidedValues: List<String> = emptyList()
) : ProgramPreferencesAnswerOptionDto
