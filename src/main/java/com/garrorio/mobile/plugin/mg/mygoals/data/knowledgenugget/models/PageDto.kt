/*
 * Models serialized knowledge nugget pages: kotlinx.serialization decodes each polymorphic page
 * into ContentPageDto or QuizDto by matching its class discriminator to their serial names.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
sealed class PageDto {

    abstract val id: String
    /**
     * Chosen when the discriminator is "ContentPage"; description stays a raw JsonObject, and
     * subtitle may be left out of the input.
     */
    @Serializable
    @SerialName("ContentPage")
    data class ContentPageDto(
        override val id: String,
        val title: String,
        val subtitle: String? = null,
        val description: JsonObject,
        val image: ImageDto?,
        val status: PageStatusDto
    ) : PageDto()
    /**
     * Chosen for "Quiz"; minSelection must be present, while maxSelection may be null.
     */
    @Serializable
    @SerialName("Quiz")
    data class QuizDto(
        override val id: String,
        val question: String,
        val status: QuizStatusDto,
        val answerOptions: List<AnswerOptionDto>,
        val hint: String?,
        val image: ImageDto?,
        val minSelection: Int,
        val maxSelection: Int?
    ) : PageDto()

}
