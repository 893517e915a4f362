/*
 * ScreenTracker sets up a tracking session and sends screen views through it. initTracker either
 * reconfigures the SessionManager already registered under "AndroidTracker" in TrackerRegistry or
 * creates and registers a new one. It then publishes that session's TrackerHolder to
 * trackerController. trackScreenView reads that controller, so it logs a failure and sends nothing
 * until initTracker has stored one.
 */
package a_plugin

/**
 * Helpers that will setup the trackers.
 */
internal class ScreenTracker(
    val snowplowTracker: TrackerManager,
) : CoreTracker {
    /**
     * Will init the tracker. It clears the tracker first.
     */
    override fun initTracker() {
        snowplowTracker.clearTracker()
        val trackerController = snowplowTracker.trackerController
        val context = snowplowTracker.context
        val networkConfig = snowplowTracker.networkConfiguration
        val configurations = arrayOf<Configuration>(snowplowTracker.trackerConfiguration)
        // A session already registered under the namespace is reset and reconfigured instead of recreated
        val existingSession = TrackerRegistry.trackers["AndroidTracker"]
        val session: SessionManager
        if (existingSession != null) {
            // A reused session gets the tracker and network configurations as one list, while a
            // new session takes the network configuration as its own argument.
            val newConfigurations = ArrayList<Configuration>(listOf(*configurations))
            newConfigurations.add(networkConfig)
            // Services are stopped first, then the earlier source configurations and cached
            // emitter, tracker and subject are cleared, and only then are services created again
            // from the new configurations.
            existingSession.stopServices()
            existingSession.trackerConfigurationUpdate.sourceConfig = null
            existingSession.subjectConfigurationUpdate.sourceConfig = null
            existingSession.emitterConfigurationUpdate.sourceConfig = null
            existingSession.sessionConfigurationUpdate.sourceConfig = null
            existingSession.privacyConfigurationUpdate.sourceConfig = null
            existingSession.processConfigurations(newConfigurations)
            existingSession.cachedEmitter = null
            existingSession.cachedTracker = null
            existingSession.cachedSubject = null
            existingSession.createServices()
            session = existingSession
        } else {
            session = SessionManager(
                context,
                "AndroidTracker",
                networkConfig,
                listOf(*configurations),
            )
            // Registration is guarded by the registry class lock; only the first registered
            // session becomes the default tracker.
            synchronized(TrackerRegistry::class.java) {
                TrackerRegistry.trackers[session.namespace] = session
                if (TrackerRegistry.defaultTracker == null) {
                    TrackerRegistry.defaultTracker = session
                }
            }
        }

        // A controller already attached to the session is reused instead of wrapping the session
        // again.
        val tracker = session.controller ?: TrackerHolder(session).also { session.controller = it }

        // Stores the tracker only when the controller slot is still null; an existing controller
        // is kept.
        trackerController.compareAndSet(null, tracker)
    }

    override fun trackScreenView(screenView: TrackingScreenView) {
        val entities = screenView.eventTrackingContexts
        val screenName = screenView.screenName
        val controller = snowplowTracker.trackerController.value
        // Null when there is no controller or when track returns no id, and both cases lead to the
        // failure log.
        val screenViewId =
            if (controller != null) {
                val screenViewEvent = ScreenViewEvent(screenName, null)
                TrackerManager.addEntities(screenViewEvent, entities)
                (controller as TrackerHolder).getTracker().track(screenViewEvent)?.toString()
            } else {
                null
            }
        // Used only in the log message, with each context turned into a single-entry map of schema
        // to data.
        val entitiesList =
            buildList {
                entities.mapTo(this@buildList) { mapOf(it.schema to it.data) }
            }

        if (screenViewId == null) {
            Logger2.log(6, "CORE_TRACKER -> Failed to track screen view", null)
        } else {
            Logger2.log(6, "CORE_TRACKER -> successfully created and send screen view with id $screenViewId, name: $screenName and entities: $entitiesList", null)
        }
    }
}
