/*
 * Serializable profile payload with a nullable activeApproach list and required locale and
 * timezone strings.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class PostProfileDto(
    val activeApproach: List<String>?,
    val locale: String,
    val timezone: String
)
