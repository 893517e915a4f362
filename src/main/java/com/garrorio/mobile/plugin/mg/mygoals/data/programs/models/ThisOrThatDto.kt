/*
 * Carries one this-or-that quiz page for serialization: question, status, answer options, and an
 * optional hint and image.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic decoding, the discriminator value ThisOrThatQuiz selects this class.
 */
@Serializable
@SerialName("ThisOrThatQuiz")
data class ThisOrThatDto(
    override val id: String,
    val question: String,
    val status: QuizStatusDto,
    val answerOptions: List<AnswerOptionDto>,
    val hint: String?,
    val image: ImageDto?
) : IndividualPageDto()
