/*
 * Groups optional BMI, current weight and weight goal with three weight-entry series, all
 * defaulting to null or empty lists.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models

data class UseCaseWeightJournal(
    val bmi: UseCaseWeightBmi? = null,
    val currentWeight: Int? = null,
    val sixMonths: List<UseCaseWeightJournalEntry> = emptyList(),
    val twelveMonths: List<UseCaseWeightJournalEntry> = emptyList(),
    val twoWeeks: List<UseCaseWeightJournalEntry> = emptyList(),
    val weightGoal: Int? = null
)
