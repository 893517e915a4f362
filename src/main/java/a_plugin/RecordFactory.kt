/*
 * Builds the next session record from the previous one. It carries over the first session id and
 * raises the session index by one.
 */
package a_plugin

import java.util.Locale
import java.util.UUID

public class RecordFactory(
    val timeProvider: TimeProvider,
    val uuidGenerator: UuidGenerator,
) {
    public fun createNext(previous: SessionDetails2?): SessionDetails2 {
        // Takes a random UUID, removes the dashes and lowercases it, giving 32 hex characters.
        val sessionId = UUID.randomUUID().toString().replace("-", "").lowercase(Locale.ROOT)
        val firstSession = previous?.firstSessionId ?: sessionId
        // With no previous record the index starts at -1, so the first session gets 0. A previous
        // index of 4 gives 5.
        val previousIndex = previous?.sessionIndex ?: -1
        val newIndex = previousIndex + 1

        return SessionDetails2(
            sessionId = sessionId,
            firstSessionId = firstSession,
            sessionIndex = newIndex,
            sessionStartTimestampUs = timeProvider.now().microseconds,
        )
    }
}
