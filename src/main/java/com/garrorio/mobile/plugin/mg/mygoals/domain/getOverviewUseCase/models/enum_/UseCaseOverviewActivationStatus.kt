/*
 * Enumerates three activation states for overview models: active, inactive and completed.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_

public enum class UseCaseOverviewActivationStatus {
    ACTIVE,
    INACTIVE,
    COMPLETED,
}
