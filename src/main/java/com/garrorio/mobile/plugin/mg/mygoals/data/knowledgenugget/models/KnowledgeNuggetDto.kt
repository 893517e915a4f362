/*
 * Serializable knowledge nugget that nests an ImageDto background, a progress status and a list of
 * pages; absent fields other than pages default to null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.models

import kotlinx.serialization.Serializable

@Serializable
data class KnowledgeNuggetDto(
    val backgroundImage: ImageDto? = null,
    val id: String? = null,
    val minutesToComplete: Int? = null,
    val pages: List<PageDto> = emptyList(),
    val status: ProgressStatusDto? = null,
    val title: String? = null,
)
