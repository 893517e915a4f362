/*
 * Four regeneration bands, declared in order from DEPLETING to RENEWAL.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_

public enum class UseCaseRegenerationBand {

    DEPLETING,

    RECOVERING,

    REGENERATING,

    RENEWAL,
}
