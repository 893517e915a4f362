/*
 * Converts a domain-layer regeneration band into the presentation-layer zone, mapping each of the
 * four band constants to the zone constant of the same name.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.mapper

import com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models.enum_.UseCaseRegenerationBand
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.ui.regenerationindex.models.RegenerationZone

fun UseCaseRegenerationBand.toRegenerationZone(): RegenerationZone =
    when (this) {
        UseCaseRegenerationBand.DEPLETING -> RegenerationZone.DEPLETING
        UseCaseRegenerationBand.RECOVERING -> RegenerationZone.RECOVERING
        UseCaseRegenerationBand.REGENERATING -> RegenerationZone.REGENERATING
        UseCaseRegenerationBand.RENEWAL -> RegenerationZone.RENEWAL
    }
