/*
 * Converts data-layer module DTOs into use-case models, copying plain fields and handing nested
 * image, status and nugget values to their own mappers.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getModuleUseCase.model

import com.garrorio.mobile.plugin.mg.mygoals.data.module.models.ImageDto
import com.garrorio.mobile.plugin.mg.mygoals.data.module.models.ModuleDto
import com.garrorio.mobile.plugin.mg.mygoals.data.module.models.ProgramStatusDto
import com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase.model.toUseCaseKnowledgeNugget

fun ModuleDto.toUseCaseModule(): UseCaseModule {
    // A null image stays null, and an empty nugget list maps to an empty list.
    return UseCaseModule(
        id = id,
        title = title,
        description = description,
        minutesToComplete = minutesToComplete,
        knowledgeNuggets = knowledgeNuggets.map { it.toUseCaseKnowledgeNugget() },
        image = image?.toUseCaseModuleImage(),
        markets = markets,
        status = status.toUseCaseModuleStatus(),
        completedAt = completedAt
    )
}

fun ImageDto.toUseCaseModuleImage(): UseCaseModuleImage {
    return UseCaseModuleImage(
        altText = altText,
        url = url
    )
}

fun ProgramStatusDto.toUseCaseModuleStatus(): UseCaseModuleStatus {
    // Each DTO status maps to the use-case status of the same name; a new DTO value without a
    // branch stops this when expression from compiling.
    return when (this) {
        ProgramStatusDto.NOT_STARTED -> UseCaseModuleStatus.NOT_STARTED
        ProgramStatusDto.STARTED -> UseCaseModuleStatus.STARTED
        ProgramStatusDto.COMPLETED -> UseCaseModuleStatus.COMPLETED
    }
}
