/*
 * Records one averaged integer weight against a date held as a plain string.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models

data class UseCaseWeightJournalEntry(
    val averageWeight: Int,
    val date: String
)
