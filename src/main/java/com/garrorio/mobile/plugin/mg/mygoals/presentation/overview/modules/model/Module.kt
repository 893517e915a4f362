/*
 * Describes a module that groups knowledge nuggets with a title, an optional JSON description, a
 * minute estimate, an image and a progress status.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewProgressStatus

import kotlinx.serialization.json.JsonObject

/**
 * Progress and the completion date default to null, and the completed nugget count defaults to
 * zero when not given.
 */
data class Module(
    val id: String,
    val title: String,
    val description: JsonObject?,
    val minutesToComplete: Int,
    val knowledgeNuggets: List<KnowledgeNugget>,
    val overviewImage: OverviewImage?,
    val progressStatus: OverviewProgressStatus,
    val progress: Float? = null,
    val completedNuggets: Int = 0,       // Number of completed knowledge nuggets
    val completedAt: String? = null      // Completion date if applicable
)
