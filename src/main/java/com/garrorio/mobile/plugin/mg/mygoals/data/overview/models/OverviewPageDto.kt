/*
 * Models the pages of an overview flow as a sealed kotlinx.serialization hierarchy, so one list
 * can hold content pages and quizzes. Each subclass's serial name is the class-discriminator value
 * that picks which variant a JSON object decodes into.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models

import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_.OverviewPageStatusDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_.OverviewQuizStatusDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
sealed class OverviewPageDto {
    /**
     * Declared on the base, so callers can read a page id without checking the variant.
     */
    abstract val id: String

    @Serializable
    @SerialName("ContentPage")
    data class ContentPageDto(
        override val id: String,
        val title: String,
        val subtitle: String? = null,
        val description: JsonObject,
        val image: OverviewImageDto?,
        val status: OverviewPageStatusDto,
    ) : OverviewPageDto()

    @Serializable
    @SerialName("Quiz")
    data class QuizDto(
        override val id: String,
        val question: String,
        val status: OverviewQuizStatusDto,
        val answerOptions: List<OverviewAnswerOptionDto>,
        val hint: String?,
        val image: OverviewImageDto?,
        val minSelection: Int,
        val maxSelection: Int?,
    ) : OverviewPageDto()
}
