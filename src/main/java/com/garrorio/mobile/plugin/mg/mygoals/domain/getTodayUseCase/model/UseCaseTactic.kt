/*
 * Holds one tactic. Only category, id and title are required; config, description and iconId
 * default to null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model

data class UseCaseTactic(
    val category: UseCaseTacticCategory,
    val config: UseCaseTacticConfig? = null,
    val description: String? = null,
    val iconId: String? = null,
    val id: String,
    val title: String
)
