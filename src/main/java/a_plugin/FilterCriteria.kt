/*
 * Pairs an optional list of ids with a predicate over Event values.
 */
package a_plugin

class FilterCriteria(
    val ids: List<String>? = null,
    val closure: (Event) -> Boolean
)
