/*
 * Serializable snapshot of a session's ids, index and start timestamp. equals and hashCode cover
 * all four fields.
 */
package a_plugin

import kotlinx.serialization.Serializable

@Serializable
public class SessionDetails2 {
    public val sessionId: String

    public val firstSessionId: String

    public val sessionIndex: Int

    public val sessionStartTimestampUs: Long

    public constructor(
        sessionId: String,
        firstSessionId: String,
        sessionIndex: Int,
        sessionStartTimestampUs: Long
    ) {
        this.sessionId = sessionId
        this.firstSessionId = firstSessionId
        this.sessionIndex = sessionIndex
        this.sessionStartTimestampUs = sessionStartTimestampUs
    }

    public override fun toString(): String {
        // The printed name is SessionDetails, without the 2.
        return "SessionDetails(sessionId=${this.sessionId}, firstSessionId=${this.firstSessionId}, " +
          "sessionIndex=${this.sessionIndex}, sessionStartTimestampUs=${this.sessionStartTimestampUs})"
    }

    public override fun hashCode(): Int {
        // sessionIndex is added as is. For example, with string hashes 1 and 2, index 3 and a
        // timestamp hash of 4, the result is ((1*31+2)*31+3)*31+4 = 31810.
        return ((this.sessionId.hashCode() * 31 + this.firstSessionId.hashCode()) * 31 +
          this.sessionIndex) * 31 + this.sessionStartTimestampUs.hashCode()
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An instance of any other type is never equal, even with matching field values.
        if (other is SessionDetails2) {
            return this.sessionId == other.sessionId && this.firstSessionId == other.firstSessionId &&
              this.sessionIndex == other.sessionIndex && this.sessionStartTimestampUs ==
              other.sessionStartTimestampUs
        }
        return false
    }
}
