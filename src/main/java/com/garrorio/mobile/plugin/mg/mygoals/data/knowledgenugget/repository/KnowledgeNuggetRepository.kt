/*
 * Declares a suspending fetch of one knowledge nugget by id and program id, returning an Outcome.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.repository

import a_plugin.Outcome

interface KnowledgeNuggetRepository {
    suspend fun getKnowledgeNugget(id: String, programId: String): Outcome<com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.models.KnowledgeNuggetDto>
}
