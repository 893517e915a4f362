/*
 * Serializable list of the step IDs that a step depends on.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.models

import kotlinx.serialization.Serializable

@Serializable
data class StepDependsOnDto(
    val stepIds: List<String>,
)
