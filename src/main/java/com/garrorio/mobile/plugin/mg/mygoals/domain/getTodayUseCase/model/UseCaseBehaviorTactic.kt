/*
 * Pairs a tactic id with an optional time window defaulting to null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model

data class UseCaseBehaviorTactic(
    val tacticId: String,
    val timeWindow: UseCaseTimeWindow? = null,
)
