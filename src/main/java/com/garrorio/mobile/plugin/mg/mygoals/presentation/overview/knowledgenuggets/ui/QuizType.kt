/*
 * Quiz kinds; UNKNOWN is returned for pages that are not quizzes.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.ui

internal enum class QuizType {
    UNKNOWN,
    SINGLE_CHOICE,
    MULTIPLE_CHOICE,
}
