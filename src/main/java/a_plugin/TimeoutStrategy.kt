package a_plugin

/** Yields the first value until the elapsed time reaches timeoutSeconds * 1,000,000, then the second. */
class TimeoutStrategy(private val timeoutSeconds: Int = 0) : TimedStrategy {
    override fun endValueAt(elapsed: Long, maxOffer: Vector, nextOffer: Vector, nowAddMax: Vector): Vector {
        return nowAddMax
    }

    override fun valueAt(elapsed: Long, maxOffer: Vector, nextOffer: Vector, nowAddMax: Vector): Vector {
        // Multiplying as Long avoids Int overflow. With timeoutSeconds 3 the limit is 3,000,000,
        // and an elapsed of exactly 3,000,000 already yields nextOffer.
        if (elapsed < timeoutSeconds * 1_000_000L) return maxOffer
        return nextOffer
    }

    override fun timeout(): Int = timeoutSeconds

    override fun duration(): Int = 0
}
