/*
 * Describes a date answer option with optional bounds, a title and a user-entered value.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Omitted optional fields decode to null, and all dates stay unparsed strings.
 */
@Serializable
@SerialName("DateAnswer")
data class DateAnswerDto(
    override val type: String,
    override val id: String,
    val minDate: String? = null,
    val maxDate: String? = null,
    val title: String? = null,
    val userProvidedValue: String? = null,
) : AnswerOptionDto
