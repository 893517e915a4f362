/*
 * Sends a campaign click to the tracker. Contexts are built from the user state, loyalty status,
 * campaign code and attribution code. Only when at least one context comes back is an event sent,
 * carrying the fixed schema URI, those contexts and the three click fields.
 */
package a_plugin

class CampaignConversionTracker(
    val buildCampaignTrackingContextsUseCase: BuildCampaignTrackingContextsUseCase,
    val mapCoreTracker: ScreenTracker2
) {

    suspend fun trackCampaignClick(
        placement: String,
        targetURL: String,
        campaignType: String,
        userState: String,
        loyaltyStatus:String,
        campaignCode: String,
        attributionCode: String
    ) {
        val contexts = buildCampaignTrackingContextsUseCase.buildContexts(
            userState,loyaltyStatus,campaignCode,attributionCode
        )
        // With no contexts the click is dropped without any event or error.
        if (contexts.isEmpty()) return

        val event = CampaignConversionEvent(
            "iglu:com.evromex/campaign_conversion_click/jsonschema/1-1-0",
            contexts,
            buildMap {
                put("placement", placement)
                put("targetURL", targetURL)
                put("campaignType", campaignType)
            }
        )
        (mapCoreTracker as CoreTracker).trackEvent(event)
    }
}
