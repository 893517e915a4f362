/*
 * Describes one page as a concrete IndividualPage: its id overrides the inherited abstract id, and
 * its body is kept as raw JSON.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewPageStatus

import kotlinx.serialization.json.JsonObject

data class KnowledgePage(
    override val id: String,
    val title: String,
    val subtitle: String? = null,
    val content: JsonObject,
    val overviewImage: OverviewImage?,
    val pageStatus: OverviewPageStatus
) : IndividualPage()
