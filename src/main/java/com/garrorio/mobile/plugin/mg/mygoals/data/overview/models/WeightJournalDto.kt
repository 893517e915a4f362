/*
 * Holds a serializable weight journal snapshot: optional BMI, current and goal weights, and entry
 * lists for three time spans.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding JSON that lacks a field yields null or an empty list
 * instead of failing.
 */
@Serializable
data class WeightJournalDto(
  val bmi: WeightBmiDto? = null,
  val currentWeight: Int? = null,
  val sixMonths: List<WeightJournalEntryDto> = emptyList(),
  val twelveMonths: List<WeightJournalEntryDto> = emptyList(),
  val twoWeeks: List<WeightJournalEntryDto> = emptyList(),
  val weightGoal: Int? = null,
)
