/*
 * Serializable program update where every field is optional and decodes to null when absent.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.models

import kotlinx.serialization.Serializable

@Serializable
data class ProgramUpdateDto(
    val id: String? = null,
    val status: String? = null,
    val type: String? = null,
)
