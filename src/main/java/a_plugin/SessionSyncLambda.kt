/*
 * Suspending transform of SessionDetails backed by a SessionRepositoryImpl. An operationType of 0
 * only stamps the end time from the repository's time provider. Any other value refreshes the
 * process data and then either keeps the current session or generates and publishes a new one. The
 * input is stored in session1 first, and both branches read it back from there.
 */
package a_plugin

class SessionSyncLambda(val operationType: Int, val session: SessionRepositoryImpl) {
    var session1: Any? = null

    suspend operator fun invoke(data: SessionDetails): SessionDetails {
        session1 = data
        return when (operationType) {
            0 -> {
                (session1 as SessionDetails).copy(
                    endTime = session.timeProvider.now(),
                )
            }
            else -> {
                var current = session1 as SessionDetails
                val startNewSession = session.shouldStartNewSession(current)
                val processDataManager = session.processDataManager
                var processDataMap = current.processDataMap
                // Without stored process data every start counts as a cold start
                val isColdStart =
                    if (processDataMap != null) processDataManager.isColdStart(processDataMap) else true
                val updateProcessData = session.shouldUpdateProcessData(current)
                // A cold start rebuilds the map from an empty one. Otherwise the existing map is
                // updated only when shouldUpdateProcessData agrees.
                if (isColdStart) {
                    processDataMap = processDataManager.updateProcessDataMap(emptyMap())
                } else if (updateProcessData) {
                    processDataMap = processDataManager.updateProcessDataMap(processDataMap)
                }
                // After a cold start the new session is generated with no previous session to link
                // to.
                val previousSession = if (isColdStart) null else current.sessionInfo
                // If neither a new session nor a cold start applies, the current details are kept.
                // Their map goes through updateProcessDataMap again only when updates are due.
                if (!startNewSession && !isColdStart) {
                    if (updateProcessData) {
                        current = current.copy(
                            processDataMap = processDataManager.updateProcessDataMap(processDataMap),
                        )
                    }
                } else {
                    // Publishes the session and notifies the manager before replacing the details,
                    // whose middle field becomes null.
                    val newSession = session.sessionGenerator.generate(previousSession)
                    session.sessionPublisher.publish(newSession)
                    processDataManager.onSessionGenerated()
                    current = SessionDetails(newSession, null, processDataMap)
                }
                current
            }
        }
    }
}
