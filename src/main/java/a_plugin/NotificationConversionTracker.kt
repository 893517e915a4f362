/*
 * Records a conversion click from the notification center. It builds a page context from the
 * deep-link page, adds a fixed service context, and sends one event carrying placement, target URL
 * and campaign type to the tracker.
 */
package a_plugin

class NotificationConversionTracker(
    private val mapCoreTracker: ScreenTracker2,
    private val buildTrackingPageContextUseCase: BuildTrackingPageContextUseCase,
) {

    suspend fun trackConversion(deepLink: String?, deepLinkPage: String) {
        // If building the page context fails, the error is printed and the method returns without
        // sending any event.
        val pageContext = runCatching { buildTrackingPageContextUseCase.build(deepLinkPage) }
            .also { rethrowCancellation(it) }
            .onFailure { e -> println("TrackCampaignConversionClickFromNotificationUseCase: Failed to build tracking page context: $e") }
            .getOrNull()
            ?: return

        val contexts = listOf(
            pageContext,
            MapCoreTrackingContext(
                schema = "iglu:com.evromex/service_context/jsonschema/1-0-0",
                data = mapOf("serviceName" to "DS360"),
            ),
        )
        // A null deep link is sent as an empty targetURL rather than left out.
        val payload: Map<String, String> = mapOf(
            "placement" to "notification-center",
            "targetURL" to (deepLink ?: ""),
            "campaignType" to "notificationItem",
        )

        mapCoreTracker.trackEvent(
            CampaignConversionEvent(
                schema = "iglu:com.evromex/campaign_conversion_click/jsonschema/1-1-0",
                contexts = contexts,
                payload = payload,
            )
        )
    }
}
