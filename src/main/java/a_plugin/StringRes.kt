/*
 * Pairs a string resource id with its format arguments, none by default.
 */
package a_plugin

data class StringRes(
    val resId: Int,
    val formatArgs: List<Any> = emptyList(),
)
