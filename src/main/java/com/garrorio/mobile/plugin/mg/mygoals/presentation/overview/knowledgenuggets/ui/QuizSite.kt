/*
 * Reads quiz data out of an IndividualPage so UI code can treat single- and multiple-choice
 * quizzes alike. KnowledgePage and other non-quiz pages get neutral fallbacks: an empty question,
 * no answers, no hint and QuizType.UNKNOWN.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.AnswerOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.IndividualPage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.KnowledgePage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.MultipleChoiceQuiz
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.OverviewImage
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.SingleChoiceQuiz

/**
 * This when has no else branch, so the compiler requires these three subtypes to cover every
 * IndividualPage; a new subtype breaks the build here.
 */
internal fun getKnowledgeNuggetImage(page: IndividualPage): OverviewImage? = when (page) {
    is SingleChoiceQuiz -> page.overviewImage
    is MultipleChoiceQuiz -> page.overviewImage
    is KnowledgePage -> page.overviewImage
}

internal fun getQuizQuestion(page: IndividualPage): String = when (page) {
    is SingleChoiceQuiz -> page.question
    is MultipleChoiceQuiz -> page.question
    else -> ""
}

internal fun getQuizAnswers(page: IndividualPage): List<AnswerOption> = when (page) {
    is SingleChoiceQuiz -> page.answerOptions
    is MultipleChoiceQuiz -> page.answerOptions
    else -> listOf()
}

internal fun getQuizHint(page: IndividualPage): String? = when (page) {
    is SingleChoiceQuiz -> page.hint
    is MultipleChoiceQuiz -> page.hint
    else -> null
}

internal fun getQuizType(page: IndividualPage): QuizType = when (page) {
    is SingleChoiceQuiz -> QuizType.SINGLE_CHOICE
    is MultipleChoiceQuiz -> QuizType.MULTIPLE_CHOICE
    else -> QuizType.UNKNOWN
}
