/*
 * Immutable holder of a string list whose toString reads as Array(items=...).
 */
package a_plugin

data class ItemListHolder(
    val items: List<String>,
) {
    override fun toString(): String = "Array(items=$items)"
}
