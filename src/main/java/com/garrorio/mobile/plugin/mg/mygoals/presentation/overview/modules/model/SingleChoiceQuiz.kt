/*
 * Describes one single-choice quiz page: a question, its answer options and quiz status, plus an
 * optional hint and image.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewQuizStatus

data class SingleChoiceQuiz(
    override val id: String,
    val question: String,
    val status: OverviewQuizStatus,
    val answerOptions: List<AnswerOption>,
    val hint: String?,
    val overviewImage: OverviewImage?
) : IndividualPage()
