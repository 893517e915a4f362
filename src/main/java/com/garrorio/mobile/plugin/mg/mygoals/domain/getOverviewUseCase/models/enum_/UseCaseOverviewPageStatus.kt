/*
 * Two-value page status recording whether a page was visited or not.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_

public enum class UseCaseOverviewPageStatus {
    VISITED,
    NOT_VISITED,
}
