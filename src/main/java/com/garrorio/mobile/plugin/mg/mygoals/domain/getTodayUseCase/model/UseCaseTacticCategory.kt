/*
 * The two categories a tactic can have, held in UseCaseTactic.category.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model

enum class UseCaseTacticCategory {
    N_TACTIC,
    B_TACTIC
}
