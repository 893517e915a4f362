package a_plugin

/**
 * A [Mapper] that wraps another [Mapper] and hands each of its responses, together with
 * [timeoutMillis], to a [LimitedResponse].
 */
class LimitedSource(
    val source: Mapper,
    val timeoutMillis: Long
) : Mapper {

    override fun map(request: MapRequest): MapResponse {
        val originalResponse = source.map(request)
        return LimitedResponse(originalResponse, timeoutMillis)
    }

    /**
     * Equality and hashCode both use source and timeoutMillis, so wrappers with equal sources and
     * timeouts behave as the same key.
     */
    override fun equals(other: Any?): Boolean {
        return other is LimitedSource &&
            other.timeoutMillis == this.timeoutMillis &&
            other.source == source
    }

    override fun hashCode(): Int {
        return 31 * source.hashCode() + timeoutMillis.hashCode()
    }
}
