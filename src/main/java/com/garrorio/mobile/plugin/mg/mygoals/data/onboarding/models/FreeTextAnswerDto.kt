/*
 * Serializable free-text answer option, encoded under the "FreeTextAnswer" type tag as an
 * AnswerOptionDto subtype.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON missing the title or userProvidedValue key still decodes, with that field left null.
 */
@Serializable
@SerialName("FreeTextAnswer")
data class FreeTextAnswerDto(
    override val type: String,
    override val id: String,
    val title: String? = null,
    val userProvidedValue: String? = null
) : AnswerOptionDto {
}
