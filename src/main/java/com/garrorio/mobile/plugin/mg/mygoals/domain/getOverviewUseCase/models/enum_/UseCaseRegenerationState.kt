/*
 * Two regeneration states for overview models, declared as PENDING then READY.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_

public enum class UseCaseRegenerationState {

    PENDING,

    READY,
}
