/*
 * Carries three optional numbers through kotlinx serialization; omitted fields decode as null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models

import kotlinx.serialization.Serializable

@Serializable
data class WeightBmiDto(
    val current: Double? = null,
    val max: Double? = null,
    val min: Double? = null
)
