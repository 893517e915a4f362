/*
 * Progress of a whole knowledge nugget, mapped one to one from its DTO.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase.model

enum class UseCaseProgressStatus {
    NOT_STARTED,
    STARTED,
    COMPLETED,
}
