/*
 * Groups a list of pages with a title, a minute estimate, a progress status and an optional
 * background image that defaults to null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewProgressStatus

data class KnowledgeNugget(
    val id: String,
    val title: String,
    val minutesToComplete: Int,
    val pages: List<IndividualPage>,
    val progressStatus: OverviewProgressStatus,
    val backgroundImage: OverviewImage? = null
)
