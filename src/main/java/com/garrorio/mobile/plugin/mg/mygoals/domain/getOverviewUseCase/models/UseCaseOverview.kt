/*
 * Requires the active program; fraction, weight journal and regeneration index default to null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models

data class UseCaseOverview(
    val activeProgram: UseCaseOverviewProgram,
    val overallFraction: Float? = null,
    val weightJournal: UseCaseWeightJournal? = null,
    val regenerationIndex: UseCaseRegenerationIndex? = null,
)
