/*
 * Holds one overview item decoded by kotlinx.serialization: an optional image, id, minutes, status
 * and title, plus its pages.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.models

import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.enum_.OverviewProgressStatusDto
import kotlinx.serialization.Serializable

/**
 * Missing keys fall back to their defaults, which are null or an empty page list.
 */
@Serializable
data class OverviewKnowledgeNuggetDto(
    val backgroundImage: OverviewImageDto? = null,
    val id: String? = null,
    val minutesToComplete: Int? = null,
    val pages: List<OverviewPageDto> = emptyList(),
    val status: OverviewProgressStatusDto? = null,
    val title: String? = null,
)
