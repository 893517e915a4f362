/*
 * Models one page of a use-case overview as a sealed hierarchy with exactly two kinds, a content
 * page and a quiz, so a `when` over it can be exhaustive; `id` is the only property both kinds
 * share.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models

import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_.UseCaseOverviewPageStatus
import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_.UseCaseOverviewQuizStatus
import kotlinx.serialization.json.JsonObject

sealed class UseCaseOverviewPage {
    abstract val id: String

    data class ContentPage(
        override val id: String,
        val title: String,
        val subtitle: String? = null,
        val description: JsonObject,
        val image: UseCaseOverviewImage?,
        val pageStatus: UseCaseOverviewPageStatus
    ) : UseCaseOverviewPage()

    /**
     * minSelection is required, while maxSelection may be null and so leave the upper limit unset.
     */
    data class Quiz(
        override val id: String,
        val question: String,
        val quizStatus: UseCaseOverviewQuizStatus,
        val answerOptions: List<UseCaseAnswerOption>,
        val hint: String?,
        val image: UseCaseOverviewImage?,
        val minSelection: Int,
        val maxSelection: Int?
    ) : UseCaseOverviewPage()
}
