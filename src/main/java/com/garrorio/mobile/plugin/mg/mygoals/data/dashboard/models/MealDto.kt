/*
 * Carries one meal record that kotlinx.serialization can encode and decode.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.models

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding still succeeds when a field is absent from the input.
 */
@Serializable
data class MealDto(
    val healthinessScore: String = "",
    val id: String = "",
    val image: String? = null,
    val logged: Boolean = false,
    val name: String = "",
    val recipeId: String? = null,
    val source: String = "",
)
