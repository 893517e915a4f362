package a_plugin

import java.time.LocalDate

/**
 * Today's date for the My week screens.
 */
interface Clock {
    fun today(): LocalDate
}

/** Without [clock], today in the device's zone of the moment (a zone changed while the app runs counts). */
class DefaultClock(private val clock: java.time.Clock? = null) : Clock {
    override fun today(): LocalDate = LocalDate.now(clock ?: java.time.Clock.systemDefaultZone())
}
