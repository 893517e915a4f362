/*
 * Whether a content page has been visited, mapped from the DTO page status.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase.model

enum class UseCasePageStatus {
    VISITED,
    NOT_VISITED,
}
