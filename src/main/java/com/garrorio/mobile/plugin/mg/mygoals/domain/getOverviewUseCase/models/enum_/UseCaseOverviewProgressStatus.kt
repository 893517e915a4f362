/*
 * Three progress states, declared in order from NOT_STARTED through STARTED to COMPLETED.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_

public enum class UseCaseOverviewProgressStatus {
    NOT_STARTED,
    STARTED,
    COMPLETED,
}
