/*
 * Use-case view of a module, built from ModuleDto by toUseCaseModule.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getModuleUseCase.model

import com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase.model.UseCaseKnowledgeNugget
import kotlinx.serialization.json.JsonObject

/**
 * description keeps the raw JSON object; completedAt defaults to null, so callers may omit it.
 */
data class UseCaseModule(
    val id: String,
    val title: String,
    val description: JsonObject?,
    val minutesToComplete: Int,
    val knowledgeNuggets: List<UseCaseKnowledgeNugget>,
    val image: UseCaseModuleImage?,
    val markets: List<String>,
    val status: UseCaseModuleStatus,
    val completedAt: String? = null,
)
