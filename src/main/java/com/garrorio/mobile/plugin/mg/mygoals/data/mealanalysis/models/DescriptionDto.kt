/*
 * Serializable holder for a single description text, which may be null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models

import kotlinx.serialization.Serializable

@Serializable
data class DescriptionDto(
    val description: String?,
)
