package a_plugin

interface ScreenTracker2 {
    fun trackScreen(screenName: String, mapCoreTrackingContexts: List<MapCoreTrackingContext> = emptyList()) {
        // Throws ClassCastException unless this is a CoreEventTracker whose coreTracker is a
        // ScreenTracker.
        val coreTracker = (this as CoreEventTracker).coreTracker
        (coreTracker as ScreenTracker).trackScreenView(
            TrackingScreenView(
                screenName = screenName,
                eventTrackingContexts = mapCoreTrackingContexts.map { EntityItem(it, 1) }
            )
        )
    }

    fun trackEvent(mapCoreTrackingEvent: CampaignConversionEvent)
}
