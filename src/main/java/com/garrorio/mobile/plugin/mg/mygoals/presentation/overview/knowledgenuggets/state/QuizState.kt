/*
 * Holds the chosen answer indexes and a finished flag; both start empty or false.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.state

data class QuizState(val answerIndexes: List<Int> = emptyList(), val isFinished: Boolean = false)
