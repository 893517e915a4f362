/*
 * Two pending reasons for regeneration: INSUFFICIENT_DATA or FROZEN_NO_RECENT_LOGS.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_

public enum class UseCaseRegenerationPendingReason {

    INSUFFICIENT_DATA,

    FROZEN_NO_RECENT_LOGS,
}
