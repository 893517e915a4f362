/*
 * Holds an untyped tag map; EMPTY is one shared instance with no entries.
 */
package a_plugin

internal data class Tags(
    val tags: Map<*, *>
) {
    companion object {
        @JvmField
        val EMPTY = Tags(kotlin.collections.emptyMap<Any, Any>())
    }
}
