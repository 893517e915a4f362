/*
 * Sets out suspend calls that fetch the goals overview and update one program, each returning its
 * result inside an Outcome.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.repository

import a_plugin.Outcome

import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewProgramUpdatesDto

public interface OverviewRepository {

    public suspend fun getOverview(): Outcome<com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewDto>

    /**
     * The Unit result carries only whether the update of the program with this id succeeded.
     */
    public suspend fun updateProgram(
        programId: String,
        dto: OverviewProgramUpdatesDto,
    ): Outcome<Unit>
}
