/*
 * Serializable record for one numeric range answer option: a required lower bound and unit, an
 * optional upper bound, and an optional user-entered value.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When this class is handled polymorphically as a ProgramPreferencesAnswerOptionDto,
 * kotlinx.serialization uses "RangeAnswer" as the discriminator value that selects it.
 */
@SerialName("RangeAnswer")
@Serializable
data class ProgramPreferencesRangeAnswerDto(
    override val type: String,
    override val id: String,
    val title: String? = null,
    val description: String? = null,
    val min: Int,
    val max: Int? = null,
    val unit: String,
    val inputType: ProgramPreferencesInputTypeDto,
    val renderingHint: String? = null,
    val userProvidedValue: String? = null
) : ProgramPreferencesAnswerOptionDto
