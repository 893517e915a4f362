/*
 * Distinguishes two tactic categories for overview models, N_TACTIC and B_TACTIC.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_

public enum class UseCaseOverviewTacticCategory {
    N_TACTIC,
    B_TACTIC,
}
