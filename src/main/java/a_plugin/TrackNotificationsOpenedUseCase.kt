/*
 * Sends a notification-opened tracking event. It first builds a page context for the label. If
 * that fails, it prints the error and returns. Otherwise it sends an event carrying the page
 * context plus a fixed service context naming DS360, with no extra properties.
 */
package a_plugin

class TrackNotificationsOpenedUseCase(
    private val buildTrackingPageContextUseCase: BuildTrackingPageContextUseCase,
    private val mapCoreTracker: MapCoreTracker,
) {
    suspend fun trackNotificationOpened(notificationLabel: String) {
        // runCatching catches any Throwable from the suspending build call, including
        // cancellation.
        val result = runCatching {
            buildTrackingPageContextUseCase.build(notificationLabel)
        }
        ResultChecks.inspect(result)
        val pageContext = result.onFailure { error ->
            println("TrackNotificationsOpenedUseCase: Failed to build tracking page context: $error")
        }.getOrNull()
        // Both a failed build and a build returning null end here without sending anything.
        if (pageContext == null) {
            return
        }
        val event = TrackingEvent(
            "iglu:com.evromex/notification_opened/jsonschema/1-0-0",
            listOf(
                pageContext,
                TrackingContextEntity(
                    "iglu:com.evromex/service_context/jsonschema/1-0-0",
                    mapOf("serviceName" to "DS360")
                )
            ),
            emptyMap()
        )
        (mapCoreTracker as MapCoreTrackerImpl).trackEvent(event)
    }
}
