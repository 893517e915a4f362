/*
 * Models the two kinds of page in a knowledge nugget, content pages and quizzes. Because the class
 * is sealed, a when over pages can be exhaustive. Every page has a non-null id.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase.model

import kotlinx.serialization.json.JsonObject

sealed class UseCasePage {
    abstract val id: String

    data class ContentPage(
        override val id: String,
        val title: String,
        val subtitle: String? = null,
        val description: JsonObject,
        val image: UseCaseImage?,
        val status: UseCasePageStatus,
    ) : UseCasePage()

    /**
     * Only maxSelection and hint may be null here; minSelection is always set.
     */
    data class Quiz(
        override val id: String,
        val question: String,
        val status: UseCaseQuizStatus,
        val answerOptions: List<UseCaseAnswerOption>,
        val hint: String?,
        val image: UseCaseImage?,
        val minSelection: Int,
        val maxSelection: Int?,
    ) : UseCasePage()
}
