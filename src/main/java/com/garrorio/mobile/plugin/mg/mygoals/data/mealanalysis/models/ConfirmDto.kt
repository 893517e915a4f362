/*
 * Serializable payload with a required date; description and items may be omitted and then default
 * to null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models

import kotlinx.serialization.Serializable

@Serializable
data class ConfirmDto(
    val date: String,
    val description: String? = null,
    val items: List<String>? = null,
)
