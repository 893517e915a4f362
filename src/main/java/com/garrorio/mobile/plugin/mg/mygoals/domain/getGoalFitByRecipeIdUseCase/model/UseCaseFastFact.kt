/*
 * Use-case view of one fast fact; every field may be null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getGoalFitByRecipeIdUseCase.model

data class UseCaseFastFact(
    val criterion: String?,
    val label: String?,
    val rating: UseCaseGoalFitScore?,
    val showToUser: Boolean?,
)
