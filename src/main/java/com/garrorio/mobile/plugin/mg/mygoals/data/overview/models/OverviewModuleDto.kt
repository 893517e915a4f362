/*
 * Describes one module of a goals overview as decoded from JSON by kotlinx.serialization, with
 * each field mapped to the JSON key of the same name.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models

import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_.OverviewProgressStatusDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every property has a default, so missing keys decode to null, or to an empty list for
 * knowledgeNuggets. The description stays an undecoded JsonObject.
 */
@Serializable
data class OverviewModuleDto(
    @SerialName("completedAt")
    val completedAt: String? = null,
    @SerialName("description")
    val description: JsonObject? = null,
    @SerialName("id")
    val id: String? = null,
    @SerialName("image")
    val image: OverviewImageDto? = null,
    @SerialName("knowledgeNuggets")
    val knowledgeNuggets: List<OverviewKnowledgeNuggetDto> = emptyList(),
    @SerialName("minutesToComplete")
    val minutesToComplete: Int? = null,
    @SerialName("status")
    val status: OverviewProgressStatusDto? = null,
    @SerialName("title")
    val title: String? = null,
)
