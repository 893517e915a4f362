/*
 * Holds one program as decoded by kotlinx.serialization, keeping its description as raw JSON and
 * its phases, content status and image as nested DTOs.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Decoding fails unless id, title, summary and contentStatus are present; a missing programStatus
 * becomes "inactive", and any other absent key becomes null.
 */
@Serializable
data class ProgramDto(
    val id: String,
    val title: String,
    val summary: String,
    val description: JsonObject? = null,
    val phases: List<PhaseDto>? = null,
    val contentStatus: ProgramStatusDto,
    val programStatus: String = "inactive",
    val stoppedAt: String? = null,
    val image: ImageDto? = null,
    val isOnboardingComplete: Boolean? = null,
)
