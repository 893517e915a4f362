/*
 * Holds one HTTP call's id, authorization flag, correlation id, method, URL and start time.
 * Equality and hashing cover all six fields.
 */
package a_plugin

public class HttpCallContext(
    public val id: String,
    public val isAuthorized: Boolean,
    public val correlationId: String?,
    public val method: String,
    public val url: String,
    public val startTimeMs: Long
) {

    /**
     * The printed name is CoreHttpCallContext, not the class name.
     */
    override fun toString(): String {
      return "CoreHttpCallContext(" +
          "id=${this.id}, " +
          "isAuthorized=${this.isAuthorized}, " +
          "correlationId=${this.correlationId}, " +
          "method=${this.method}, " +
          "url=${this.url}, " +
          "startTimeMs=${this.startTimeMs}" +
          ")"
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with multiplier 31. A null correlationId
        // contributes 0.
        return ((((this.id.hashCode() * 31 +
            this.isAuthorized.hashCode()) * 31 +
            (this.correlationId?.hashCode() ?: 0)) * 31 +
            this.method.hashCode()) * 31 +
            this.url.hashCode()) * 31 +
            this.startTimeMs.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return other is HttpCallContext &&
            this.id == other.id &&
            this.isAuthorized == other.isAuthorized &&
            this.correlationId == other.correlationId &&
            this.method == other.method &&
            this.url == other.url &&
            this.startTimeMs == other.startTimeMs
    }
}
