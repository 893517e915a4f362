/*
 * Pairs a criterion with its rating and label, all as strings.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getMealAnalysisUseCase.models

data class UseCaseFastFacts(
  val criterion: String,
  val rating: String,
  val label: String
)
