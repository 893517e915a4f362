/*
 * Builds and publishes a session-start event when the coordinator reports that collection is
 * enabled. It reads the installation id and token, and derives a collection level for the
 * performance and crashlytics subscribers from the registry. It then combines those levels with
 * the sample rate and the session details into SessionInfo, adds application info from
 * EventFactory, and hands the resulting SessionEvent to the coordinator's publisher.
 */
package a_plugin

import kotlinx.coroutines.CoroutineScope

class SessionStartLambda(
    private val coordinator: SessionCoordinator,
    private val sessionDetailsArg: SessionDetails2,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When collection is disabled, nothing is built or sent.
        if (coordinator.isCollectionEnabled()) {
            val fidResult = InstallationInfo.create(coordinator.firebaseInstallations)
            val eventFactory = EventFactory
            val firebaseApp = coordinator.firebaseApp
            val sessionSettings = coordinator.sessionSettings
            val sessionDetails = sessionDetailsArg

            val subscribers = SubscriberRegistry.getSubscribers()
            // The installation id and token are passed on exactly as returned, including null.
            val fidNullable = fidResult.firebaseInstallationId
            val authTokenNullable = fidResult.firebaseAuthenticationToken

            val perfSubscriber = subscribers[SubscriberType.PERFORMANCE]
            val crashlyticsSubscriber = subscribers[SubscriberType.CRASHLYTICS]

            // Each subscriber gets a level: one missing from the registry counts as SDK not
            // installed, and otherwise its collector's isEnabled picks enabled or disabled. The
            // crashlytics status below follows the same rule.
            val perfDataCollectionStatus = if (perfSubscriber == null) {
                DataCollectionLevel.COLLECTION_SDK_NOT_INSTALLED
            } else if ((perfSubscriber as CollectorSubscriber).collector.isEnabled) {
                DataCollectionLevel.COLLECTION_ENABLED
            } else {
                DataCollectionLevel.COLLECTION_DISABLED
            }

            val crashlyticsDataCollectionStatus = if (crashlyticsSubscriber == null) {
                DataCollectionLevel.COLLECTION_SDK_NOT_INSTALLED
            } else if ((crashlyticsSubscriber as CollectorSubscriber).collector.isEnabled) {
                DataCollectionLevel.COLLECTION_ENABLED
            } else {
                DataCollectionLevel.COLLECTION_DISABLED
            }

            val datacollectionDetails = DataCollectionStatus(
                perfDataCollectionStatus,
                crashlyticsDataCollectionStatus,
                sessionSettings.sampleRate,
            )
            val sessionInfo = SessionInfo(
                sessionDetails.sessionId,
                sessionDetails.firstSessionId,
                sessionDetails.sessionIndex,
                sessionDetails.sessionStartTimestampUs,
                datacollectionDetails,
                fidNullable,
                authTokenNullable,
            )
            // Application info is created from the coordinator's app for every published event.
            val applicationInfo = eventFactory.create(firebaseApp)
            val sessionStartEvent = SessionEvent(
                EventType.SESSION_START,
                sessionInfo,
                applicationInfo,
            )

            // A RuntimeException from publish is swallowed, so the event is dropped and the
            // coroutine completes normally; other throwables still propagate.
            try {
                (coordinator.eventPublisher as SessionEventLogger).publish(sessionStartEvent)
            } catch (e: RuntimeException) {
            }
        }
    }
}
