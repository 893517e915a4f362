/*
 * Holds one fast fact for display; every field may be null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.goalfit.model

internal data class UiFastFact(
    val criterion: String?,
    val label: String?,
    val rating: GoalFitScoreCard?,
    val showToUser: Boolean?,
)
