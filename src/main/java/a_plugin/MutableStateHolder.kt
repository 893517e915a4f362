/*
 * Keeps value as it is, and passes config, and then null, through the same h call.
 */
package a_plugin

internal class MutableStateHolder(
    val value: Any?,
    config: HolderConfig = DefaultHolderConfig
) {
    val config = androidx.compose.runtime.a.h(config)
    val selection = androidx.compose.runtime.a.h(null)
}
