/*
 * Fetches the home HAL document for the current environment and country. It then chains that
 * outcome through OutcomeTransforms.flatMap with CustomerRecipesLoadLambda, which gets the same
 * path, parameters and flags.
 */
package a_plugin

import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms

public open class ApiLinksFetcher(internal val apiLinksRemote : ApiLinkResolver) {

    public suspend fun loadLinks(
        apiPath: ApiPath,
        parameters: Map<String, Any?>,
        useAuthentication: Boolean,
        handleExpired: Boolean
    ): Outcome<Links, Throwable> {
        val baseUrl = apiLinksRemote.environmentRepository.environmentFlow.value.baseUrl
        val localization = apiLinksRemote.localizationRepository.localizationFlow.value
        // The "%1s" placeholder in the base URL takes the lowercased country code, so a country
        // code of DE puts de there.
        val url = baseUrl.replace("%1s", localization.countryCode.lowercase())
        val homePage = apiLinksRemote.requestHalDocument(
            ViewHelpers.concatStrings(url, "/.well-known/mobile-home"),
            parameters,
            useAuthentication,
            handleExpired,
            null
        )
        return OutcomeTransforms.flatMap(
            CustomerRecipesLoadLambda(this, apiPath, parameters, useAuthentication, handleExpired, null),
            homePage
        )
    }
}
