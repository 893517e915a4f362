/*
 * Builds a tracking context from a deeplink and, when that works, sends one campaign-delivery
 * event through the screen tracker with that context and a fixed service context.
 */
package a_plugin

public class CampaignDeliveryTracker(
    public val buildTrackingPageContextUseCase: BuildTrackingPageContextUseCase,
    public val mapCoreTracker: ScreenTracker2
) {
    public suspend fun trackDelivery(deeplink: String) {
        // A failure to build the context is printed, never thrown (a cancellation is rethrown). The
        // event is then skipped.
        val result = runCatching {
            // Runs inside runCatching, so any throwable from the use case ends up in result rather
            // than escaping.
            buildTrackingPageContextUseCase(deeplink)
        }
        rethrowCancellation(result)
        result.exceptionOrNull()?.let { t ->
            println("TrackCampaignDeliveryFromNotificationsUseCase: Failed to build tracking page context: $t")
        }
        val trackingContext = result.getOrNull() ?: return
        // The built context comes first in the contexts list, then the service context; programID
        // is sent as an empty string.
        val event = CampaignConversionEvent(
            schema = "iglu:com.example/campaign_delivery/jsonschema/2-0-0",
            contexts = listOf(
                trackingContext,
                MapCoreTrackingContext(
                    schema = "iglu:com.example/service_context/jsonschema/1-0-0",
                    data = mapOf("serviceName" to "DS360")
                )
            ),
            payload = mapOf("programID" to "")
        )
        mapCoreTracker.trackEvent(event)
    }
}
