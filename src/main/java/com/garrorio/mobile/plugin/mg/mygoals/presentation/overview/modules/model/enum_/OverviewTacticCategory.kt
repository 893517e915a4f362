/*
 * Names the two tactic categories as plain constants with no attached data.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.model.enum_

enum class OverviewTacticCategory {
    N_TACTIC,
    B_TACTIC,
}
