/*
 * Serializable single-choice quiz page whose serial name "SingleChoiceQuiz" identifies it when
 * encoded polymorphically as an IndividualPageDto; hint and image may be null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("SingleChoiceQuiz")
data class SingleChoiceQuizDto(
    override val id: String,
    val question: String,
    val status: QuizStatusDto,
    val answerOptions: List<AnswerOptionDto>,
    val hint: String?,
    val image: ImageDto?
) : IndividualPageDto()
