/*
 * Describes a single tactic under an approach; only id is required, while category, config, text
 * and icon reference default to null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model

import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_.OverviewTacticCategory

data class OverviewPhaseTactic(
    val category: OverviewTacticCategory? = null,
    val config: OverviewTacticConfig? = null,
    val description: String? = null,
    val id: String,
    val iconId: String? = null,
    val title: String? = null,
)
