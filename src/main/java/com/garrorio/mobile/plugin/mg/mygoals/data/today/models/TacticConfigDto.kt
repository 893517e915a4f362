/*
 * Serializable holder that pairs a title with its list of tactic config entries.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.today.models

import kotlinx.serialization.Serializable

@Serializable
data class TacticConfigDto(
    val data: List<TacticConfigDataDto>,
    val title: String
)
