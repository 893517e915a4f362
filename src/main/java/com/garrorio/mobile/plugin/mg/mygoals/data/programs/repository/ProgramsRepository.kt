/*
 * Declares suspending operations to list programs or their previews, fetch one program by id, and
 * update or reset one program by id; every result is wrapped in an Outcome.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository

import a_plugin.Outcome
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramDto
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramPreviewDto
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramUpdatesDto

interface ProgramsRepository {

    suspend fun getPrograms(): Outcome<List<ProgramDto>>

    suspend fun getProgramPreviews(): Outcome<List<ProgramPreviewDto>>

    suspend fun getProgram(programId: String): Outcome<ProgramDto>

    /**
     * The Unit result carries no program data back, so a caller needing the changed program must
     * call getProgram again.
     */
    suspend fun updateProgram(programId: String, dto: ProgramUpdatesDto): Outcome<Unit>

    suspend fun resetProgram(programId: String): Outcome<Unit>

}
