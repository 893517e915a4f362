/*
 * Holds the ids of the steps that a daily guidance step depends on.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.dailyGuidance.getDailyGuidanceSteps.models

data class DailyGuidanceStepDependsOn(
    val stepIds: List<String>
)
