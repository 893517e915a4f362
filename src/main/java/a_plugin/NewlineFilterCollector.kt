/*
 * Forwards downstream only numbers whose int value is 13 or 10; a non-number throws
 * ClassCastException.
 */
package a_plugin

import kotlinx.coroutines.flow.FlowCollector

/** Passes on only carriage-return (13) and line-feed (10) values. */
class NewlineFilterCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val byteValue = (value as Number).toInt()
        if (byteValue == 0x0d || byteValue == 0x0a) downstream.emit(value)
    }
}
