/*
 * Pairs a navigation state with its initial restore result, which may be null.
 */
package a_plugin

data class RememberedNavigationHostState(
    val model: PluginNavigationState,
    val initialRestoreResult: NavigationStateDecodeResult?
)
