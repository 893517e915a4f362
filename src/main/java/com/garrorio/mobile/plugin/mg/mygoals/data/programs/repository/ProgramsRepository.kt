package com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository

import a_plugin.Outcome
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramUpdatesDto

/**
 * Every member is a suspend function, so callers must invoke them from a coroutine.
 */
interface ProgramsRepository {

    suspend fun getPrograms(): Outcome

    suspend fun getProgramPreviews(): Outcome

    suspend fun getProgram(programId: String): Outcome

    suspend fun updateProgram(programId: String, dto: ProgramUpdatesDto): Outcome

    suspend fun resetProgram(programId: String): Outcome

}
