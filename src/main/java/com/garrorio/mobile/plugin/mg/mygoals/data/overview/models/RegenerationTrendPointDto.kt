/*
 * Holds one point of a string date and an integer value; neither field has a default, so decoding
 * requires both.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models

import kotlinx.serialization.Serializable

@Serializable
data class RegenerationTrendPointDto(
    val date: String,
    val value: Int,
)
