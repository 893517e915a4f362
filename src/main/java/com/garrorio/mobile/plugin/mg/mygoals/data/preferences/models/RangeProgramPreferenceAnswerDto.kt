/*
 * Carries one range answer to a question, with its value held as a string.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "RangeAnswer" name tags this subtype in polymorphic serialization.
 */
@Serializable
@SerialName("RangeAnswer")
data class RangeProgramPreferenceAnswerDto(
    override val answerId: String,
    override val questionId: String,
    val value: String,
) : ProgramPreferenceAnswerDto
