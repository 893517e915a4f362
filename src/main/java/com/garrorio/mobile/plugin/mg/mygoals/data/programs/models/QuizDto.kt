/*
 * Models a quiz page as an IndividualPageDto subtype: its question, status, answer options and
 * selection limits.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only hint, image and maxSelection may be missing from the input; the other fields, minSelection
 * included, must be present to decode.
 */
@Serializable
@SerialName("Quiz")
data class QuizDto(
    override val id: String,
    val question: String,
    val status: QuizStatusDto,
    val answerOptions: List<AnswerOptionDto>,
    val hint: String? = null,
    val image: ImageDto? = null,
    val minSelection: Int,
    val maxSelection: Int? = null
) : IndividualPageDto()
