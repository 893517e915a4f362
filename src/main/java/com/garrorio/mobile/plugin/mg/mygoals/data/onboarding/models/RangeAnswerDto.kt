/*
 * Serializable model of a range answer option, holding optional bounds and text, a required unit
 * and an input type that defaults to integer.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic decoding of AnswerOptionDto, the name RangeAnswer selects this class; missing
 * fields take their defaults, but unit has none and must be present.
 */
@Serializable
@SerialName("RangeAnswer")
data class RangeAnswerDto(
    override val type: String,
    override val id: String,
    val title: String? = null,
    val description: String? = null,
    val min: Int? = null,
    val max: Int? = null,
    val unit: String,
    val inputType: InputTypeDto = InputTypeDto.INTEGER,
    val renderingHint: String? = null,
    val userProvidedValue: String? = null
) : AnswerOptionDto
