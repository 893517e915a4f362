package com.garrorio.mobile.plugin.mg.mygoals.data.common

import a_plugin.Logger2
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * Converts epoch milliseconds to an ISO-8601 instant string.
 *
 * Returns `null` and logs an error if the conversion fails.
 */
internal object DateTimeUtils {
    /**
     * kotlin.time.Instant is experimental API, so the opt-in is required to call it.
     */
    @OptIn(ExperimentalTime::class)
    internal fun Long.toDataDateString(): String? =
        try {
            // Produces UTC with a Z suffix, for example 0L becomes "1970-01-01T00:00:00Z".
            Instant.fromEpochMilliseconds(this).toString()
        } catch (e: Exception) {
            // 6 is the error priority
            Logger2.log(
                6,
                "Failed to convert epoch milliseconds to data date string: $this ${e.message}",
                null,
            )
            // Callers get null rather than an exception.
            null
        }
}
