/*
 * Carries one multiple-choice quiz page: its question, status and answer options, plus an optional
 * hint and image.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name labels this subtype in polymorphic page data.
 */
@Serializable
@SerialName("MultipleChoiceQuiz")
data class MultipleChoiceQuizDto(
    override val id: String,
    val question: String,
    val status: QuizStatusDto,
    val answerOptions: List<AnswerOptionDto>,
    val hint: String?,
    val image: ImageDto?,
): IndividualPageDto()
