/*
 * Carries a profile record that kotlinx.serialization can encode and decode.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class ProfileDto(
    val activePhase: String? = null,
    val activeProgram: String,
    val locale: String,
    val timezone: String,
    val activeApproach: List<String>
)
