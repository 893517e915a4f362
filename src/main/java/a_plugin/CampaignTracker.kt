/*
 * Builds tracking contexts for a campaign delivery and, when there are any, sends one conversion
 * event with the program ID and an optional variant ID through the core tracker.
 */
package a_plugin

import kotlin.collections.mutableMapOf

class CampaignTracker(
    private val buildCampaignTrackingContextsUseCase: BuildCampaignTrackingContextsUseCase,
    private val mapCoreTracker: a_plugin.MapCoreTracker,
) {

    suspend fun sendCampaignDelivery(
        groupId: String?,
        categoryId: String?,
        source: String?,
        sourceAction: String?
    ) {
        val contexts = buildCampaignTrackingContextsUseCase.buildContexts(groupId, categoryId, source, sourceAction)
        // With no contexts the call returns without tracking anything.
        if (contexts.isEmpty()) {
            return
        }
        val data = mutableMapOf(
            "programID" to groupId
        )
        // variantID is added only for a non-null categoryId, while programID is always present,
        // even when groupId is null.
        categoryId?.let { data["variantID"] = it }
        (mapCoreTracker as a_plugin.CoreEventTracker).trackEvent(CampaignConversionEvent(
                "iglu:com.evromex/campaign_delivery/jsonschema/2-0-0",
                contexts,
                data
            ))
    }
}
