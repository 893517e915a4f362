/*
 * Holds an answer that picked one choice, and is serialized under the type name ChoiceAnswer as a
 * ProgramPreferenceAnswerDto.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ChoiceAnswer")
public data class ChoiceProgramPreferenceAnswerDto(
    override val answerId: String,
    override val questionId: String,
    val selectedChoiceId: String,
) : ProgramPreferenceAnswerDto
