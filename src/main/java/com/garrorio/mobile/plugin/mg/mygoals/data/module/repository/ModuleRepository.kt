package com.garrorio.mobile.plugin.mg.mygoals.data.module.repository

import a_plugin.Outcome

/**
 * Fetches a module of a program.
 */
interface ModuleRepository {
    /**
     * Both ids are needed because a module is looked up within its program, not by id alone.
     */
    suspend fun getModule(id: String, programId: String): Outcome<com.garrorio.mobile.plugin.mg.mygoals.data.module.models.ModuleDto>
}
