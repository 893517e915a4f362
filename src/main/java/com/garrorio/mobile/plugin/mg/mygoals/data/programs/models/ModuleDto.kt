/*
 * Holds one program module as decoded from JSON, with its knowledge nuggets, optional image,
 * markets and status.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Only description, image and completedAt may be missing from the input; a missing value for any
 * other property makes decoding fail.
 */
@Serializable
data class ModuleDto(
    val id: String,
    val title: String,
    val description: JsonObject? = null,
    val minutesToComplete: Int,
    val knowledgeNuggets: List<KnowledgeNuggetDto>,
    val image: ImageDto? = null,
    val markets: List<String>,
    val status: ProgramStatusDto,
    val completedAt: String? = null
)
