/*
 * A titled list of config entries, used as a tactic's optional config.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model

data class UseCaseTacticConfig(
    val data: List<UseCaseTacticConfigData>,
    val title: String
)
