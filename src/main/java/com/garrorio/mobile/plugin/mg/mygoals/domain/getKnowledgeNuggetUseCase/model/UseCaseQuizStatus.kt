/*
 * Defines the two outcomes a quiz can end with: finished successfully or not.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase.model

enum class UseCaseQuizStatus {
    FINISHED_SUCCESSFULLY,
    NOT_FINISHED_SUCCESSFULLY
}
