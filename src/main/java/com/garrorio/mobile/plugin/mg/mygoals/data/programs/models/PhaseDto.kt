/*
 * Serializable phase holding a status and title; modules becomes null when the field is missing
 * from the input.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.models

import kotlinx.serialization.Serializable

@Serializable
data class PhaseDto(
    val contentStatus: ProgramStatusDto,
    val title: String,
    val modules: List<ModuleDto>? = null
)
