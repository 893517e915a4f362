package a_plugin

interface ScreenTracker2 {
    fun trackScreen(screenName: String, mapCoreTrackingContexts: List<MapCoreTrackingContext> = emptyList()) {
        // Throws ClassCastException unless this is a ScreenTrackerImpl whose coreTracker is a
        // CoreTrackerImpl.
        val coreTracker = (this as ScreenTrackerImpl).coreTracker
        (coreTracker as CoreTrackerImpl).trackScreenView(
            TrackingScreenView(
                screenName = screenName,
                eventTrackingContexts = mapCoreTrackingContexts.map { EntityItem(it, 1) }
            )
        )
    }
}
