/*
 * Reduces each emitted set of strings to the names in filterNames that match one of its elements,
 * ignoring case. The result is forwarded downstream only when at least one name matched, and it
 * uses the casing from filterNames.
 */
package a_plugin

import kotlinx.coroutines.flow.FlowCollector

class CaseInsensitiveFilterFlow(val downstream: FlowCollector<Any?>, val filterNames: Array<String>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // For example, the value {"MON", "fri"} with filterNames ["Mon", "Wed"] gives {"Mon"},
        // while a value with no match emits nothing.
        val grouped = buildSet {
            filterNames.forEach { filterName ->
                (value as Set<String>)
                    .forEach { dateString ->
                        if (dateString.equals(filterName, true)) add(filterName)
                    }
            }
        }.takeIf { it.isNotEmpty() }

        if (grouped != null) {
            downstream.emit(grouped)
        }
    }
}
