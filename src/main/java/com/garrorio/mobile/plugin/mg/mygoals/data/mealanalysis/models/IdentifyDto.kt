/*
 * Serializable pairing of dish names with one image string; both fields lack defaults.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models

import kotlinx.serialization.Serializable

@Serializable
data class IdentifyDto(
    val dishes: List<String>,
    val image: String,
)
