/*
 * Declares a class built from two boolean flags and a duration, defaulting to false, false and
 * zero, none kept as a property.
 */
package a_plugin

class FlagsAndDuration(
    flag1: Boolean = false,
    flag2: Boolean = false,
    duration: Long = 0L,
)
