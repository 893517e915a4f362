package com.garrorio.mobile.core.interfaces.navigation2

/**
 * Default fallback of the plugin entry provider: fails with an
 * [IllegalStateException] for a key that has no registered entry.
 */
internal val PluginEntryProviderDefault: (Any) -> Nothing = { unknown ->
    error("Unknown screen $unknown")
}
