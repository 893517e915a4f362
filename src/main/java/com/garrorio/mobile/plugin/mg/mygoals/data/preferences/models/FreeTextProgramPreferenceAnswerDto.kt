/*
 * Holds a free-text answer to one program preference question. Its fields match the date answer's,
 * and only the serial name differs.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("FreeTextAnswer")
data class FreeTextProgramPreferenceAnswerDto(
    override val answerId: String,
    override val questionId: String,
    val value: String,
) : ProgramPreferenceAnswerDto
