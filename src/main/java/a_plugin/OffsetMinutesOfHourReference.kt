/*
 * Holds one shared member reference to Settings2.offsetMinutesOfHour.
 */
package a_plugin

object OffsetMinutesOfHourReference {
    val offsetMinutesOfHourProperty = Settings2::offsetMinutesOfHour
}
