package a_plugin

/**
 * Represents the root backstack of a plugin feature.
 *
 * @property rootKey Stores the key of backstack entry that represents the plugin's root.
 * @property restoredStackSize Stores how many backstack entries of the plugin should be restored
 * when navigation back to the root of the backstack.
 */
data class PluginManagedRootBackStack(
    val rootKey: String,
    val restoredStackSize: Int,
) : BackStackKey {
    /**
     * Always null, so this key never reports an error.
     */
    override fun error(): Throwable? = null
}
