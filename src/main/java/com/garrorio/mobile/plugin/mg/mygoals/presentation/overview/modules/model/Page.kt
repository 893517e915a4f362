/*
 * Holds one page's ordered list of individual pages under an id and internal name, with one
 * overall progress status.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewProgressStatus

data class Page(
    val id: String,
    val internalName: String,
    val individualPages: List<IndividualPage>,
    val status: OverviewProgressStatus,
)
