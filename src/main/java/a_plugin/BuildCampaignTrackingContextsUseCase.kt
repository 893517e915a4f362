/*
 * Builds the ordered list of tracking contexts for a campaign event. It puts the page context from
 * the injected use case first, then a fixed service context, then a campaign context with the
 * program id and an optional variant id. A recipe context comes last and is added only for a
 * non-blank recipe id. If building the page context fails, the error is printed and an empty list
 * is returned.
 */
package a_plugin

class BuildCampaignTrackingContextsUseCase(
    private val buildTrackingPageContextUseCase: BuildTrackingPageContextUseCase
) {
    suspend fun buildContexts(
        campaignId: String,
        variantId: String?,
        recipeId: String?,
        pageId: String,
    ): List<MapCoreTrackingContext> {
        val pageContext = runCatching {
            buildTrackingPageContextUseCase(pageId)
        }.also { result ->
            checkResult(result)
        }.onFailure { error ->
            println("BuildCampaignTrackingContextsUseCase: Failed to build tracking page context: $error")
        }.getOrNull() ?: return emptyList()

        // Example: variantId null and recipeId " " give three contexts: page, service, and a
        // campaign context whose data is only {programID}.
        return buildList {
            add(pageContext)
            add(
                MapCoreTrackingContext(
                    schema = "iglu:com.evromex/service_context/jsonschema/1-0-0",
                    data = mapOf("serviceName" to "DS360")
                )
            )
            add(
                MapCoreTrackingContext(
                    schema = "iglu:com.evromex/campaign_context/jsonschema/1-0-0",
                    data = mutableMapOf("programID" to campaignId).apply {
                        // With no variant, the variantID key is left out rather than stored as
                        // null.
                        if (variantId != null) {
                            put("variantID", variantId)
                        }
                    }
                )
            )

            // Treats "" and all-whitespace ids like null, so no recipe context with an empty id is
            // added.
            val normalizedRecipeId = recipeId?.takeIf { it.isNotBlank() }
            if (normalizedRecipeId != null) {
                add(
                    MapCoreTrackingContext(
                        schema = "iglu:com.evromex/recipe_context/jsonschema/1-0-0",
                        data = mapOf("recipeID" to normalizedRecipeId)
                    )
                )
            }
        }
    }
}
