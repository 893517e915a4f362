/*
 * Wraps a Long millis value as a ScrollRequest; equality is by reference.
 */
package a_plugin

class TimestampValue(val millis: Long) : ScrollRequest
