/*
 * Describes a multiple-choice quiz page, a kind of IndividualPage, with its question, status,
 * answer options, and an optional hint and image.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewQuizStatus

/**
 * Unless set, a quiz needs at least two selections and has no practical upper limit; maxSelection
 * may also be null.
 */
data class MultipleChoiceQuiz(
    override val id: String,
    val question: String,
    val status: OverviewQuizStatus,
    val answerOptions: List<AnswerOption>,
    val hint: String?,
    val overviewImage: OverviewImage?,
    val minSelection: Int = 2,
    val maxSelection: Int? = Int.MAX_VALUE
) : IndividualPage()
