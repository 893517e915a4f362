package a_plugin

/**
 * An entry in a plugin host stack; entries are equal when their [entryId]s are.
 */
class PluginHostStackEntry(
    val entryId: Long,

    val route: ComponentKey

) {
    /**
     * Identity is entryId alone. Entries with different routes but equal ids compare equal, and
     * hashCode agrees.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is PluginHostStackEntry) {
            other.entryId == entryId
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return entryId.hashCode()
    }

    override fun toString(): String {
        return "PluginHostStackEntry(entryId=$entryId, route=${route.routeKey.name})"
    }
}
