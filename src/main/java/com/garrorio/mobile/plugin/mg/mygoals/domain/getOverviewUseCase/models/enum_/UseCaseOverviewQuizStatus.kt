/*
 * Two quiz outcomes: finished successfully, or not finished successfully.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_

public enum class UseCaseOverviewQuizStatus {
    FINISHED_SUCCESSFULLY,
    NOT_FINISHED_SUCCESSFULLY,
}
