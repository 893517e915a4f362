/*
 * Serializable choice identified by type and id; value may be omitted in input.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models

import kotlinx.serialization.Serializable

@Serializable
data class TextChoiceDto(
    val type: String,
    val id: String,
    val value: String = "",
)
