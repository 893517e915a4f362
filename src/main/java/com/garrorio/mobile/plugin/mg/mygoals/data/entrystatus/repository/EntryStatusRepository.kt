/*
 * Defines one suspending call that supplies an EntryStatusDto wrapped in an Outcome.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.entrystatus.repository

import a_plugin.Outcome

interface EntryStatusRepository {
    suspend fun getEntryPoint(): Outcome<com.garrorio.mobile.plugin.mg.mygoals.data.entrystatus.models.EntryStatusDto>
}
