/*
 * Fetches one knowledge nugget for a program. The request client is given a link key and a map of
 * lang, program_id and nugget_id, and calls back with a URL string that the executor fetches as a
 * KnowledgeNuggetDto.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.repository

import a_plugin.LocalizationService
import a_plugin.Outcome
import a_plugin.RequestClient
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.http.outcome.getOutcome
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.supportedLangParam
import com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.models.KnowledgeNuggetDto

class KnowledgeNuggetRepositoryImpl(
    private val coreHttpClient: RequestExecutor,
    private val apiLinksService: RequestClient,
    private val homeDocHeadersProvider: HomeDocHeadersProvider,
	private val localizationService: LocalizationService
) : KnowledgeNuggetRepository {

    /**
     * The lang value comes from supportedLangParam on the localization service, and id is sent
     * under the nugget_id key. The returned Outcome is whatever apiLinksService.request yields.
     */
    override suspend fun getKnowledgeNugget(id: String, programId: String): Outcome<KnowledgeNuggetDto> =
        apiLinksService.request(
            "mg:mg-knowledge-nugget-lang",
            mapOf(
				"lang" to supportedLangParam(localizationService),
				"program_id" to programId,
				"nugget_id" to id
			)
        ) { urlString ->
            // Authorized GET without extra headers; the body is parsed as KnowledgeNuggetDto
            coreHttpClient.getOutcome<KnowledgeNuggetDto>(urlString)
        }
}
