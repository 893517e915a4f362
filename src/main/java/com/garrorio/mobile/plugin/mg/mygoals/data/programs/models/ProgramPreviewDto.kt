/*
 * Serializable program preview; a missing image field decodes to null by default.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.models

import kotlinx.serialization.Serializable

@Serializable
data class ProgramPreviewDto(
    val id: String,
    val name: String,
    val summary: String,
    val image: ImageDto? = null,
)
