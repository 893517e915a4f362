/*
 * Serializable tactic reference: tacticId is required, and a missing timeWindow decodes as null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.today.models

import kotlinx.serialization.Serializable

@Serializable
data class BehaviorTacticDto(val tacticId: String, val timeWindow: TimeWindowDto? = null)
