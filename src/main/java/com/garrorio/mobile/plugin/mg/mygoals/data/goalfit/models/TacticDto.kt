/*
 * Serializable holder for a tactic whose title defaults to null when absent.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.goalfit.models

import kotlinx.serialization.Serializable

@Serializable
data class TacticDto(
    val title: String? = null,
)
