/*
 * Holds optional names and a closure turning an Event into SelfDescribingJson entries.
 */
package a_plugin

class FilterConfig(
    val names: List<String>? = null,
    val closure: (Event) -> List<SelfDescribingJson>
)
