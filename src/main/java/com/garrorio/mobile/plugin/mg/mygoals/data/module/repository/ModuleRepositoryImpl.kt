/*
 * Loads one module of a program as a ModuleDto. The request client fills the named link with the
 * language, module id and program id. The executor then fetches the resulting URL, and the result
 * comes back wrapped in an Outcome.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.module.repository

import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.http.outcome.getOutcome
import a_plugin.LocalizationService
import a_plugin.Outcome
import a_plugin.RequestClient
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.supportedLangParam
import com.garrorio.mobile.plugin.mg.mygoals.data.module.models.ModuleDto

internal class ModuleRepositoryImpl(
    private val coreHttpClient: RequestExecutor,
    private val apiLinksService: RequestClient,
    private val homeDocHeadersProvider: HomeDocHeadersProvider,
    private val localizationService: LocalizationService
) : ModuleRepository {

    /**
     * The request client builds the URL from the named link and these path params, then passes it
     * to the lambda, which performs the fetch. The lang value comes from supportedLangParam, which
     * is given the localization service.
     */
    override suspend fun getModule(id: String, programId: String): Outcome<ModuleDto> = apiLinksService.request(
        link = "mg:mg-module-lang",
        pathParams = mapOf(
            "lang" to supportedLangParam(localizationService),
            "module_id" to id,
            "program_id" to programId
        )
    ) { url ->
        coreHttpClient.getOutcome<ModuleDto>(url)
    }
}
