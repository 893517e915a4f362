/*
 * Holds a date answer, kept as a plain string, to one program preference question.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The name DateAnswer identifies this subtype in serialized form.
 */
@Serializable
@SerialName("DateAnswer")
data class DateProgramPreferenceAnswerDto(
    override val answerId: String,
    override val questionId: String,
    val value: String,
) : ProgramPreferenceAnswerDto
