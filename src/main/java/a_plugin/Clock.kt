package a_plugin

import java.time.LocalDate

/**
 * Today's date for the My week screens.
 */
interface Clock {
    fun today(): LocalDate
}

class DefaultClock(private val clock: java.time.Clock = java.time.Clock.systemDefaultZone()) : Clock {
    override fun today(): LocalDate = LocalDate.now(clock)
}
