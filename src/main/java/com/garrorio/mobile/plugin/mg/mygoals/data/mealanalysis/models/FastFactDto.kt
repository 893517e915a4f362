/*
 * Serializable rating of one criterion, with a label and a flag for whether to show it.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FastFactDto(
    val criterion: String,
    val rating: String,
    val label: String,
    @SerialName("show_to_user") val showToUser: Boolean,
)
