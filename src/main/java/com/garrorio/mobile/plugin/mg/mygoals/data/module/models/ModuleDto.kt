package com.garrorio.mobile.plugin.mg.mygoals.data.module.models

import com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.models.KnowledgeNuggetDto
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Represents a module with its knowledge nuggets, markets and status.
 */

@Serializable
data class ModuleDto(
    val id: String,
    val title: String,
    val description: JsonObject?,
    val minutesToComplete: Int,
    val knowledgeNuggets: List<KnowledgeNuggetDto>,
    val image: ImageDto?,
    val markets: List<String>,
    val status: ProgramStatusDto,
    val completedAt: String? = null
)
