/*
 * Models a serializable choice question with its selectable text options, a required minimum
 * selection count, an optional maximum and any user-provided values.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Polymorphic encoding identifies this class as "ChoiceAnswer"; when absent from input,
 * maxSelection decodes as null and userProvidedValues as an empty list.
 */
@Serializable
@SerialName("ChoiceAnswer")
data class ChoiceAnswerDto(
    override val type: String,
    override val id: String,
    val title: String,
    val choices: List<TextChoiceDto>,
    val minSelection: Int,
    val maxSelection: Int? = null,
    val userProvidedValues: List<String> = emptyList()
) : AnswerOptionDto
